/*
 * Countdown for the get-code button. While it runs, the button shows the remaining seconds; when
 * it ends, the button gets back its label, blue color and enabled state, and canGetCode is set
 * back to true.
 */
package com.obderel.android.user.activity;

import android.os.CountDownTimer;

import com.obderel.android.R;

class GetCodeCountdownTimer extends CountDownTimer {
    final UserChangeTelNumberActivity activity;

    GetCodeCountdownTimer(UserChangeTelNumberActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the seconds: with 59500 ms left the button shows 59 followed by
        // the try_again_later text.
        activity.mPaperBtnGetCode.setText((millisUntilFinished / 1000) + activity.getString(R.string.try_again_later));
    }

    @Override
    public void onFinish() {
        activity.canGetCode = true;
        activity.mPaperBtnGetCode.setText(activity.getString(R.string.user_verification_code));
        activity.mPaperBtnGetCode.setColor(activity.getResources().getColor(R.color.blue));
        activity.mPaperBtnGetCode.setEnabled(true);
    }
}
