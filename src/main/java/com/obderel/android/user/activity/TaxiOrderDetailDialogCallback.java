package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback for the taxi order screen: c only closes the dialog, while b closes it and then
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
