package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback for the taxi order screen: c only closes the dialog, while b closes it and then
 * cancels the order.
 */
class TaxiOrderDetailDialogCallback extends MaterialDialog.b {
    final TaxiOrderDetailActivity activity;

    TaxiOrderDetailDialogCallback(TaxiOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
        dialog.dismiss();
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        dialog.dismiss();
        // Cancellation here does not set cancelConfirmed, unlike TaxiOrderDetailConfirmCallback.
        activity.cancelOrder();
    }
}
