/*
 * Rx error handler for the contact request. When the error is a RequestErrorThrowable, it shows
 * that error's code and message in the LoadingFragment; any other Throwable changes nothing on
 * screen.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.rx.RequestErrorThrowable;

class ContactLoadErrorAction implements rx.functions.Action1 {

    final UserContactActivity activity;

    final LoadingFragment loadingFragment;

    ContactLoadErrorAction(UserContactActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        onLoadError((Throwable) o);
    }

    public void onLoadError(Throwable e) {
        // Only this type carries an error code, which showError needs alongside the message.
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) e;
            this.loadingFragment.showError(throwable.getErrorCode(), throwable.getMessage(), false);
        }
    }
}
