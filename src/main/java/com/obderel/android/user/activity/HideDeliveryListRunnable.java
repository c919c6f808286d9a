package com.obderel.android.user.activity;

import android.view.View;

/**
 * When run, hides only the index view. The address list keeps its visibility.
 */
class HideDeliveryListRunnable implements Runnable {

    final UserDeliveryAddressActivity activity;

    HideDeliveryListRunnable(UserDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.indexView.setVisibility(View.GONE);
    }
}
