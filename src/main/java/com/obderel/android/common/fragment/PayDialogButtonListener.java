package com.obderel.android.common.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button callbacks for PayPasswordDialog.
 */
class PayDialogButtonListener extends MaterialDialog.ButtonCallback {
    final PayPasswordDialog payDialog;

    PayDialogButtonListener(PayPasswordDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
        dialog.dismiss();
        if(payDialog.countDownTimer != null) {
            payDialog.countDownTimer.cancel();
        }

    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        if(payDialog.countDownTimer != null) {
            payDialog.countDownTimer.cancel();
        }

        // Dismisses and submits only when the input is valid. Otherwise the dialog stays open with
        // the field error shown.
        if(payDialog.validateInput()) {
            dialog.dismiss();
            payDialog.submitPayPassword();
        }

    }
}
