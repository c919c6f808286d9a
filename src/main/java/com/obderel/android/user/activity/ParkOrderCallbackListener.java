/*
 * Forwards the confirm action of a ConfirmDialogFragment to ParkOrderDetailActivity.handleConfirm,
 * so the activity alone decides what confirming does.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ConfirmDialogFragment.ConfirmCallback;

class ParkOrderCallbackListener implements ConfirmCallback {
    ParkOrderDetailActivity activity;

    ParkOrderCallbackListener(ParkOrderDetailActivity poActivity) {
        activity = poActivity;
    }

    @Override
    public void onConfirm() {
        activity.handleConfirm();
    }
}
