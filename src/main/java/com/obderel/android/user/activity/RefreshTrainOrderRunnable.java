/*
 * Runs on the UI thread after the train orders load, showing the order detail and then hiding the
 * loading view.
 */
package com.obderel.android.user.activity;

class RefreshTrainOrderRunnable implements Runnable {
    final TrainOrdersLoadAction parent;

    RefreshTrainOrderRunnable(TrainOrdersLoadAction parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.showOrderDetail();
        this.parent.activity.hideLoading();
    }
}
