/*
 * Handles a tap on a cost center in the path bar of ApprovalGroupFragment. It trims the path back
 * to that entry, and for any entry but the start node it also makes that entry current and posts
 * it on the Bus.
 */
package com.obderel.android.common.fragment;

import com.mcxiaoke.bus.Bus;
import com.obderel.android.business.comm.GetCostCenterModel;
import com.obderel.android.common.adapter.CostCenterPathAdapter;

class CostCenterBackListener implements CostCenterPathAdapter.CostCenterBackCallback {
    final ApprovalGroupFragment fragment;

    CostCenterBackListener(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCostCenterBack(GetCostCenterModel model) {
        // The start node made by CostCenterInfoAction has id 0, so going back to it leaves
        // currentCostCenter unchanged.
        if (model.CostCenterListId != 0) {
            fragment.currentCostCenter = model;
            Bus.getDefault().post(fragment.currentCostCenter);
        }

        int index = fragment.costCenterPath.indexOf(model);
        // Removes every entry after the tapped one but never index 0; for example, path [start, A,
        // B, C] with A tapped becomes [start, A]. If the model is not in the path, indexOf gives
        // -1 and only the start entry stays.
        for (int i = fragment.costCenterPath.size() - 1; i > 0; i--) {
            if (i > index) {
                fragment.costCenterPath.remove(i);
            }
        }
        fragment.showCostCenter(model);
    }
}
