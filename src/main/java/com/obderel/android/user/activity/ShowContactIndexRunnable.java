/*
 * Lets a UserContactActivity's index view be shown later from code that takes a Runnable. It only
 * sets visibility, so indexView must already be bound.
 */
package com.obderel.android.user.activity;

import android.view.View;

/**
 * When run, makes the activity's index view visible.
 */
class ShowContactIndexRunnable implements Runnable {

    final UserContactActivity activity;

    ShowContactIndexRunnable(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.indexView.setVisibility(View.VISIBLE);
    }
}
