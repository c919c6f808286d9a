/*
 * Error path of the logout request: the thrown error is turned into a message shown on the
 * progress dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class LogoutErrorCallback implements Action1 {
    final UserSettingsActivity activity;
    final ProgressDialogFragment fragment;

    LogoutErrorCallback(UserSettingsActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        // The cast throws ClassCastException if the emitted value is not a Throwable.
        handleError((Throwable) o);
    }

    /**
     * The session stays as it is; the progress dialog shows why the logout failed.
     */
    public void handleError(Throwable e) {
        String msg = "";
        // Only request errors pass their message to the user; any other error shows a failure with
        // empty text.
        if (e instanceof RequestErrorThrowable) {
            msg = e.getMessage();
        }
        fragment.showFailure(msg);
    }
}
