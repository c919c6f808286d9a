/*
 * Success path of the logout request: it wipes the local login state and restarts the app at the
 * login screen.
 */
package com.obderel.android.user.activity;

import android.content.Intent;

import com.obderel.android.LoginActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.business.account.LogoutResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class LogoutSuccessCallback implements Action1 {
    final UserSettingsActivity activity;
    final ProgressDialogFragment fragment;

    LogoutSuccessCallback(UserSettingsActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleResponse((LogoutResponse) o);
    }

    /**
     * The server session is over: the local token and the cache go too, and the login screen
     * becomes the only screen of the task.
     */
    public void handleResponse(LogoutResponse response) {
        // The token and then the cache are cleared before the login screen starts, so it finds no
        // saved session.
        MiutripApplication.getInstance().getLocalStore().clearToken();
        AppCacheManager.getInstance().clear(activity.getApplicationContext());
        // Dismissed with state loss allowed, since the activity finishes right after.
        fragment.dismissAllowingStateLoss();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task, so Back from the login screen cannot
        // return to settings.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
