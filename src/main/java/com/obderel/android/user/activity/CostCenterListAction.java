/*
 * Rx success handler for the cost center list. It hides the loading view and keeps the centers
 * listed under the user's uid. It then finds the entry whose CostCenterListId matches the user's
 * defaultCostCenter, shows its name and stores it in editInfo.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.comm.GetCostCenterListResponse;
import com.obderel.android.business.comm.GetCostCenterModel;

import java.util.Arrays;

class CostCenterListAction implements rx.functions.Action1 {

    final UserInfoModifyActivity activity;

    CostCenterListAction(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onCostCentersLoaded((GetCostCenterListResponse) o);
    }

    public void onCostCentersLoaded(GetCostCenterListResponse response) {
        this.activity.hideLoading();
        // Arrays.asList wraps the array without copying and gives a fixed-size list; the same map
        // entry is read again for the loop below.
        this.activity.costCenters = Arrays.asList(response.maps.get(this.activity.userInfo.uid));
        for (GetCostCenterModel costCenterModel : response.maps.get(this.activity.userInfo.uid)) {
            // If no entry matches, the text, editInfo.costCenterModel and defaultCostCenterId keep
            // their previous values.
            if (costCenterModel.CostCenterListId == this.activity.userInfo.defaultCostCenter) {
                this.activity.defaultCostCenter.setText(String.format(this.activity.getString(R.string.flight_cost_center), costCenterModel.CostCenterListName));
                this.activity.editInfo.costCenterModel = costCenterModel;
                this.activity.defaultCostCenterId = this.activity.editInfo.defaultCostCenter;
            }
        }
    }
}
