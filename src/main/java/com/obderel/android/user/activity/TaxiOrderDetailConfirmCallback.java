/*
 * Button handler for a confirm dialog on the taxi order screen. Negative only closes it; positive
 * closes it, sets the activity's cancelConfirmed flag and then calls cancelOrder.
 */
package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class TaxiOrderDetailConfirmCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;

    TaxiOrderDetailConfirmCallback(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        activity.cancelConfirmed = true;
        activity.cancelOrder();
    }
}
