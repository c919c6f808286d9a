/*
 * Handles a failed reset-password request: closes the progress dialog and shows the error text on
 * the activity's content view through DialogHelper.showMessage.
 */
package com.obderel.android;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

/**
 * 忘记密码
 */

class ResetPasswordErrorAction implements Action1<Throwable> {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment dialog;

    ResetPasswordErrorAction(ChangePasswordActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable e) {
        // Only a RequestErrorThrowable is handled; any other Throwable leaves the dialog
        // untouched.
        if (e instanceof RequestErrorThrowable) {
            String message = e.getMessage();
            dialog.dismissAllowingStateLoss();
            // An empty message falls back to the change_password_failed text, the same string the
            // change-password error path uses.
            if ( StringUtils.isEmpty(message)) {
                message = activity.getString(R.string.change_password_failed);
            }
            DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), message);
        }
    }
}
