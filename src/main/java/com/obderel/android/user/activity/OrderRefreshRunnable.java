/*
 * Runs on the UI thread after an order load, refreshing the flight order views and then hiding the
 * loading view.
 */
package com.obderel.android.user.activity;

class OrderRefreshRunnable implements Runnable {

    final OrderLoadCallback callback;

    OrderRefreshRunnable(OrderLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.updateViews();
        callback.activity.hideLoading();
    }
}
