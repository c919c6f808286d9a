/*
 * Connects the cancel confirmation dialog back to the order screen: the flight order detail screen
 * gives one of these to the dialog, and confirming runs its cancellation step.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ConfirmDialogFragment;

/**
 * Confirm callback whose onConfirm only forwards to handleConfirm on the order detail screen.
 */
class FlightCancelConfirmListener implements ConfirmDialogFragment.ConfirmCallback {
    final FlightOrderDetailActivity activity;

    FlightCancelConfirmListener(FlightOrderDetailActivity flightOrderDetailActivity) {
        this.activity = flightOrderDetailActivity;
    }

    @Override
    public void onConfirm() {
        activity.handleConfirm();
    }
}
