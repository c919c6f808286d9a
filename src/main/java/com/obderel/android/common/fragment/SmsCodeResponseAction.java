/*
 * Handles the reply to an SMS code request. On "T" it disables and greys the code button and
 * starts a 60-second countdown; any other value shows errorMsg in a message dialog.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.R;
import com.obderel.android.business.account.GetSmsCodeResponse;
import com.obderel.android.helper.DialogHelper;

import rx.functions.Action1;

class SmsCodeResponseAction implements Action1 {
    final SetCorpPayPasswordFragment fragment;

    SmsCodeResponseAction(SetCorpPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleSmsResponse((GetSmsCodeResponse) o);
    }

    public void handleSmsResponse(GetSmsCodeResponse response) {
        if (response.isSuccess.equals("T")) {
            fragment.getCodeButton.setEnabled(false);
            fragment.getCodeButton.setColor(fragment.getActivity().getResources().getColor(R.color.normal_day));
            // The timer ticks once a second for 60 seconds. It is stored on the fragment so that
            // onDestroy can cancel it, and its onFinish re-enables the button.
            fragment.countDownTimer = new SmsCountDownTimer(this, 60 * 1000, 1000);
            fragment.countDownTimer.start();
        } else {
            DialogHelper.createMessageDialog(fragment.getActivity(), response.errorMsg).show();
        }
    }
}
