/*
 * Receives the cost center list for ApprovalGroupFragment. A non-empty list is stored, posted on
 * the Bus and opened at a start node; an empty or missing list shows a message in the loading
 * fragment instead.
 */
package com.obderel.android.common.fragment;

import com.mcxiaoke.bus.Bus;
import com.obderel.android.business.comm.GetCostCenterModel;
import com.obderel.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.obderel.android.fragment.LoadingFragment;

import rx.functions.Action1;

class CostCenterInfoAction implements Action1 {
    final ApprovalGroupFragment fragment;

    CostCenterInfoAction(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleCostCenterInfo((GetPublicCorpCostCenterInfoResponse) o);
    }

    public void handleCostCenterInfo(GetPublicCorpCostCenterInfoResponse response) {

        // response.modelCenterResult must be non-null; only costCenterModels is checked for null.
        if (response.modelCenterResult.costCenterModels != null && response.modelCenterResult.costCenterModels.size() != 0) {
            fragment.costCenterList = response.modelCenterResult.costCenterModels;
            Bus.getDefault().post(fragment.costCenterList);

            // The start node gets id 0, which CostCenterBackListener reads as the start and does
            // not post as the current cost center.
            GetCostCenterModel start = new GetCostCenterModel();
            start.CostCenterListName = "首页";
            start.CostCenterListId = 0;
            // The start node becomes the root of the path, the index 0 that CostCenterBackListener
            // never removes.
            fragment.costCenterPath.add(start);
            fragment.showCostCenter(start);
            fragment.showCostCenterList();
        } else {
            LoadingFragment loadingFragment = fragment.getLoadingFragment();
            if (loadingFragment != null) {
                loadingFragment.showMessage("暂无成本中心", false);
            }
        }

    }
}
