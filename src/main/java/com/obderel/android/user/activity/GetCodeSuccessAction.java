/*
 * Success handler for the verification code request: it tells the user the code was sent, disables
 * and grays the get-code button, clears canGetCode and starts the activity's countdown.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.account.GetCodeByLoginMobileResponse;
import com.obderel.android.helper.DialogHelper;

import rx.functions.Action1;

class GetCodeSuccessAction implements Action1 {
    final UserChangeTelNumberActivity activity;

    GetCodeSuccessAction(UserChangeTelNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleResponse((GetCodeByLoginMobileResponse) o);
    }

    public void handleResponse(GetCodeByLoginMobileResponse response) {
        DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.validity_code_send_tip);
        activity.mPaperBtnGetCode.setEnabled(false);
        activity.mPaperBtnGetCode.setColor(activity.getResources().getColor(R.color.normal_day));
        activity.canGetCode = false;
        // The countdown's onFinish is what re-enables the button and sets canGetCode back to true.
        activity.startCountDown();
    }
}
