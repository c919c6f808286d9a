/*
 * Success action for the version request. It casts the emitted value to GetAppVersionResponse and
 * stores it in the activity's package-visible versionResponse field.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.comm.GetAppVersionResponse;

import rx.functions.Action1;

class AppVersionLoadedCallback implements Action1 {
    final UserSettingsActivity activity;

    AppVersionLoadedCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // A value of any other type throws ClassCastException here.
        onVersionLoaded((GetAppVersionResponse) o);
    }

    /**
     * Keeps the server's version record, so the update button can compare it with the installed
     * version.
     */
    public void onVersionLoaded(GetAppVersionResponse response) {
        activity.versionResponse = response;
    }
}
