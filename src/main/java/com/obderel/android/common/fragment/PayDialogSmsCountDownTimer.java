/*
 * Drives the resend countdown on the pay dialog's get-code button, showing the seconds left on
 * each tick and restoring the button when the time runs out.
 */
package com.obderel.android.common.fragment;

import android.os.CountDownTimer;

import com.obderel.android.R;

/**
 * Resend countdown for the get-code button. It reaches the dialog through its owning callback.
 */
class PayDialogSmsCountDownTimer extends CountDownTimer {
   final GetSmsCodeCallback owner;

   /**
    * Both times are in milliseconds, as CountDownTimer takes them.
    */
   PayDialogSmsCountDownTimer(GetSmsCodeCallback owner, long millisInFuture, long countDownInterval) {
     super(millisInFuture, countDownInterval);
     this.owner = owner;
   }

   /**
    * owner.dialog is read on every tick, so the button updated is whichever one the dialog holds
    * at that moment.
    */
   public void onTick(long millisUntilFinished) {
     // Shows whole seconds left, e.g. 59500 ms shows as 59.
     owner.dialog.getCodeButton.setText(millisUntilFinished / 1000L + owner.dialog.getActivity().getString(R.string.try_again_later));
   }

   /**
    * Restores the button text, colour and enabled state once the time is up.
    */
   public void onFinish() {
     owner.dialog.getCodeButton.setText("获取短信验证码");
     owner.dialog.getCodeButton.setColor(owner.dialog.getActivity().getResources().getColor(R.color.blue));
     owner.dialog.getCodeButton.setEnabled(true);
   }
 }
