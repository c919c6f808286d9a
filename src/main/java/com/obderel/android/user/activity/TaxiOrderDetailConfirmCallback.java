package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class TaxiOrderDetailConfirmCallback extends MaterialDialog.b {
    final TaxiOrderDetailActivity activity;

    TaxiOrderDetailConfirmCallback(TaxiOrderDetailActivity activity) {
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
        // The flag is set before cancelOrder is called, so that call already sees cancelConfirmed
        // as true.
        activity.cancelConfirmed = true;
        activity.cancelOrder();
    }
}
