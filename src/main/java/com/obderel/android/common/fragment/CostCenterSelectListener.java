/*
 * Moves into a cost center that has children: it appends the center to the path, makes it current,
 * posts it on the Bus and shows it.
 */
package com.obderel.android.common.fragment;

import com.mcxiaoke.bus.Bus;
import com.obderel.android.business.comm.GetCostCenterModel;
import com.obderel.android.common.adapter.CostCenterAdapter;

class CostCenterSelectListener implements CostCenterAdapter.CostCenterSelectCallback {
    final ApprovalGroupFragment fragment;

    CostCenterSelectListener(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCostCenterSelected(GetCostCenterModel model) {
        // A center for which getChildCenters returns an empty list is ignored here, so the path
        // and the current center stay as they were.
        if (fragment.getChildCenters(model).size() > 0) {
            fragment.costCenterPath.add(model);
            fragment.currentCostCenter = model;
            Bus.getDefault().post(fragment.currentCostCenter);
            fragment.showCostCenter(model);
        }
    }
}
