/*
 * RxJava error action for the version request of UserSettingsActivity. It casts the raw Object to
 * Throwable and shows a RequestErrorThrowable's message over the activity's content view; other
 * throwables are dropped silently.
 */
package com.obderel.android.user.activity;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class AppVersionErrorCallback implements Action1 {
    final UserSettingsActivity activity;

    AppVersionErrorCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    /**
     * The version record stays null, so the update button does nothing; the reason is shown on the
     * content view.
     */
    public void handleError(Throwable e) {
        if (e instanceof RequestErrorThrowable) {
            DialogHelper.showMessage(activity.findViewById(android.R.id.content), e.getMessage());
        }
    }
}
