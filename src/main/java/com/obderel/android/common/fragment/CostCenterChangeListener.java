/*
 * Makes the chosen cost center current in ApprovalGroupFragment and posts it on the Bus, leaving
 * the path unchanged.
 */
package com.obderel.android.common.fragment;

import com.mcxiaoke.bus.Bus;
import com.obderel.android.business.comm.GetCostCenterModel;
import com.obderel.android.common.adapter.CostCenterAdapter;

class CostCenterChangeListener implements CostCenterAdapter.CostCenterChangeCallback {
    final ApprovalGroupFragment fragment;

    CostCenterChangeListener(ApprovalGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCostCenterChanged(GetCostCenterModel model) {
        fragment.currentCostCenter = model;
        Bus.getDefault().post(fragment.currentCostCenter);
    }
}
