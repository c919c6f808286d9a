/*
 * Error handler for the mobile number update request; it turns the Throwable into a message and
 * shows that message as the progress fragment's failure state.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class ChangeTelNumberErrorAction implements Action1 {
    final UserChangeTelNumberActivity activity;
    final ProgressDialogFragment fragment;

    ChangeTelNumberErrorAction(UserChangeTelNumberActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        // A RequestErrorThrowable supplies its own message, falling back to the
        // modify_tel_num_failed string when that message is empty; any other error leaves msg
        // empty.
        String msg = "";
        if (e instanceof RequestErrorThrowable) {
            String error = e.getMessage();
            if (StringUtils.isEmpty(error)) {
                msg = activity.getString(R.string.modify_tel_num_failed);
            } else {
                msg = error;
            }
        }
        fragment.showFailure(msg);
    }
}
