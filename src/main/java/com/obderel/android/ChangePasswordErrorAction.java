/*
 * Turns a failed password-change request into an error message on the progress dialog, using the
 * request's own message or a fallback resource string.
 */
package com.obderel.android;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

/**
 *   修改密码出现错误
 */

class ChangePasswordErrorAction implements Action1<Throwable> {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment dialog;

    ChangePasswordErrorAction(ChangePasswordActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void call(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Only a RequestErrorThrowable is handled; any other Throwable returns without calling the
     * dialog at all.
     */
    public void handleError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            String message = e.getMessage();
            // When StringUtils.isEmpty reports the message empty, the change_password_failed
            // resource text is shown instead.
            if ( StringUtils.isEmpty(message)) {
                message = activity.getString(R.string.change_password_failed);
            }
            dialog.showError(message);
        }
    }
}
