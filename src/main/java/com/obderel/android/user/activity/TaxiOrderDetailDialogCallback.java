package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Taxi order screen's cancel dialog: onNegative only closes it, onPositive closes it and then
 * cancels the order.
 */
class TaxiOrderDetailDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;

    TaxiOrderDetailDialogCallback(TaxiOrderDetailActivity activity) {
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
        // Cancellation here does not set cancelConfirmed, unlike TaxiOrderDetailConfirmCallback.
        activity.cancelOrder();
    }
}
