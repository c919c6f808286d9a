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
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        if(payDialog.countDownTimer != null) {
            payDialog.countDownTimer.cancel();
        }

    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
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
