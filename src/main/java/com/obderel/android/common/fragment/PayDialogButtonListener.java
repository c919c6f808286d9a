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
        // Cancels the countdown, dismisses and submits only when the input is valid. Otherwise the
        // dialog stays open with the field error shown and the countdown running.
        if(payDialog.validateInput()) {
            if(payDialog.countDownTimer != null) {
                payDialog.countDownTimer.cancel();
            }
            dialog.dismiss();
            payDialog.submitPayPassword();
        }

    }
}
