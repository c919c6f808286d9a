/*
 * When the park input dialog reports it is done, closes it through
 * ParkOrderDetailActivity.dismissInputDialog without reading any input.
 */
package com.obderel.android.user.activity;

import com.obderel.android.epark.fragment.ParkInputDialogFragment.ParkDoneCallback;

class ParkDoneListener implements ParkDoneCallback {
    ParkOrderDetailActivity activity;

    ParkDoneListener(ParkOrderDetailActivity poActivity) {
        activity = poActivity;
    }

    @Override
    public void onDone() {
        activity.dismissInputDialog();
    }
}
