/*
 * Holds the delivery-address activity and, each time it runs, sets that activity's current
 * indexView to GONE, so it can be posted more than once.
 */
package com.obderel.android.user.activity;

import android.view.View;

/**
 * When run, hides only the index view. The address list keeps its visibility.
 */
class HideDeliveryIndexRunnable implements Runnable {

    final UserDeliveryAddressActivity activity;

    HideDeliveryIndexRunnable(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.indexView.setVisibility(View.GONE);
    }
}
