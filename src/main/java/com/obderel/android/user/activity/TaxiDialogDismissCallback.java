package com.obderel.android.user.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback whose onPositive only closes the dialog. It calls super first.
 */
class TaxiDialogDismissCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;
    TaxiDialogDismissCallback(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onPositive(MaterialDialog dialog){
        super.onPositive(dialog);
        dialog.dismiss();
    }
}
