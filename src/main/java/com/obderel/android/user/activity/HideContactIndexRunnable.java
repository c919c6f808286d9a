/*
 * Hides the contact screen's index view when run. It reads the activity's field at that moment, so
 * the view must exist by then.
 */
package com.obderel.android.user.activity;

import android.view.View;

/**
 * When run, hides the activity's index view.
 */
class HideContactIndexRunnable implements Runnable {

    final UserContactActivity activity;

    HideContactIndexRunnable(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.indexView.setVisibility(View.GONE);
    }
}
