/*
 * Counts down the SMS code button label once a second, then restores its label and blue color and
 * enables it again.
 */
package com.obderel.android.common.fragment;

import android.os.CountDownTimer;

import com.obderel.android.R;

class SmsCountDownTimer extends CountDownTimer {
    final SmsCodeResponseAction parent;

    SmsCountDownTimer(SmsCodeResponseAction parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left before the suffix; for example, 45300 ms remaining shows 45.
        parent.fragment.getCodeButton.setText(millisUntilFinished / 1000 + parent.fragment.getActivity().getString(R.string.try_again_later));
    }

    @Override
    public void onFinish() {
        parent.fragment.getCodeButton.setText("获取短信验证码");
        parent.fragment.getCodeButton.setColor(parent.fragment.getActivity().getResources().getColor(R.color.blue));
        // The button stays disabled from the successful code reply until this point, so no second
        // code can be requested during the countdown.
        parent.fragment.getCodeButton.setEnabled(true);
    }
}
