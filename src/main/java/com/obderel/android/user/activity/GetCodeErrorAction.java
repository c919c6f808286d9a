/*
 * Error handler for the verification code request on the change-number screen; it shows a message
 * over the activity's content view.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class GetCodeErrorAction implements Action1 {
    final UserChangeTelNumberActivity activity;

    GetCodeErrorAction(UserChangeTelNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        // Only a RequestErrorThrowable is handled: its message, or validity_code_send_failed when
        // that is empty, is shown and canGetCode is reset to true. Any other error is ignored and
        // leaves canGetCode unchanged.
        if (e instanceof RequestErrorThrowable) {
            String msg = e.getMessage();
            if (StringUtils.isEmpty(msg)) {
                msg = activity.getString(R.string.validity_code_send_failed);
            }
            DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), msg);
            activity.canGetCode = true;
        }
    }
}
