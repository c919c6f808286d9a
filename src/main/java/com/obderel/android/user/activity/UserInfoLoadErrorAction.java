/*
 * RxJava error callback for UserInfoModifyActivity's user-info and cost-centre load: call casts
 * the raw Object to Throwable and passes it to onLoadError, which reports request errors on the
 * activity's error view.
 */
package com.obderel.android.user.activity;

import com.obderel.android.rx.RequestErrorThrowable;

class UserInfoLoadErrorAction implements rx.functions.Action1 {

    final UserInfoModifyActivity activity;

    UserInfoLoadErrorAction(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // RxJava hands error callbacks a Throwable, so this cast holds.
        onLoadError((Throwable) o);
    }

    public void onLoadError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            RequestErrorThrowable throwable = (RequestErrorThrowable) e;
            // Request errors are shown with their code and message, and the retry reruns
            // requestUserInfo. Other throwables are ignored.
            this.activity.showRequestError(throwable.getErrorCode(), throwable.getMessage(), new RetryUserInfoLoadRunnable(this));
        }
    }
}
