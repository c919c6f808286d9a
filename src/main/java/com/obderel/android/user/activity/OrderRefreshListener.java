package com.obderel.android.user.activity;

import com.obderel.android.fragment.ConfirmDialogFragment;

/**
 * Confirm callback whose onRefresh only forwards to handleConfirm on the order detail screen.
 */
class OrderRefreshListener implements ConfirmDialogFragment.ConfirmCallback {
    final FlightOrderDetailActivity activity;

    OrderRefreshListener(FlightOrderDetailActivity flightOrderDetailActivity) {
        this.activity = flightOrderDetailActivity;
    }

    @Override
    public void onConfirm() {
        activity.handleConfirm();
    }
}
