package com.obderel.android.user.activity;

class RetryModifyRunnable implements Runnable {

    final ModifyErrorAction callback;

    RetryModifyRunnable(ModifyErrorAction callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Reaches the activity through the action that created this runnable.
        this.callback.activity.requestUserInfo();
    }
}
