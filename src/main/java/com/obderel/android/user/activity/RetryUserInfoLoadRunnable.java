/*
 * Retries loading user info by calling requestUserInfo on the activity held by the given
 * UserInfoLoadErrorAction.
 */
package com.obderel.android.user.activity;

class RetryUserInfoLoadRunnable implements Runnable {

    final UserInfoLoadErrorAction callback;

    RetryUserInfoLoadRunnable(UserInfoLoadErrorAction callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reaches the activity through the action that created this runnable.
        this.callback.activity.requestUserInfo();
    }
}
