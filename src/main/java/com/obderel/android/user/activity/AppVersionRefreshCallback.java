/*
 * Success action for a repeated version request. It stores the new record on the activity and
 * clears versionRefreshing; AppVersionRefreshErrorCallback clears the same flag on failure.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.comm.GetAppVersionResponse;

import rx.functions.Action1;

class AppVersionRefreshCallback implements Action1 {
    final UserSettingsActivity activity;

    AppVersionRefreshCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onVersionRefreshed((GetAppVersionResponse) o);
    }

    /**
     * The re-requested record replaces the held one, and the refresh is over.
     */
    public void onVersionRefreshed(GetAppVersionResponse response) {
        activity.versionResponse = response;
        activity.versionRefreshing = false;
    }
}
