/*
 * Error action for a repeated version request. It clears versionRefreshing first, so the flag is
 * reset for every error type, but only a RequestErrorThrowable's message is shown; versionResponse
 * is left as it was.
 */
package com.obderel.android.user.activity;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class AppVersionRefreshErrorCallback implements Action1 {
    final UserSettingsActivity activity;

    AppVersionRefreshErrorCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    /**
     * The held record is kept and the refresh is over; the reason is shown on the content view.
     */
    public void handleError(Throwable e) {
        activity.versionRefreshing = false;
        if (e instanceof RequestErrorThrowable) {
            DialogHelper.showMessage(activity.findViewById(android.R.id.content), e.getMessage());
        }
    }
}
