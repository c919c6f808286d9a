/*
 * Applies a pick from the cost center list dialog. The chosen item's text is formatted into the
 * default cost center label, the item is stored as editInfo.costCenter, and its id is saved as
 * defaultCostCenterId.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;
import com.obderel.android.business.account.CostCenterSelectItem;

class CostCenterSelectListener implements MaterialDialog.ListCallback {

    final UserInfoModifyActivity activity;

    CostCenterSelectListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which is the row index in the dialog, so costCenterItems must be in the same order as
        // the rows shown; tapping row 2 reads costCenterItems.get(2).
        CostCenterSelectItem costCenterSelectItem = this.activity.costCenterItems.get(which);
        this.activity.defaultCostCenter.setText(String.format(this.activity.getString(R.string.flight_cost_center), costCenterSelectItem.itemText));
        this.activity.editInfo.costCenter = costCenterSelectItem;
        this.activity.defaultCostCenterId = costCenterSelectItem.id;
    }
}
