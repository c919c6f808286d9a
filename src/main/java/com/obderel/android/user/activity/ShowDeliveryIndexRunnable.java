/*
 * Lets a UserDeliveryAddressActivity's index view be shown later from code that takes a Runnable.
 * It needs indexView bound by the time it runs.
 */
package com.obderel.android.user.activity;

import android.view.View;

/**
 * When run, makes the index view visible. The address list is untouched.
 */
class ShowDeliveryIndexRunnable implements Runnable {

    final UserDeliveryAddressActivity activity;

    ShowDeliveryIndexRunnable(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.indexView.setVisibility(View.VISIBLE);
    }
}
