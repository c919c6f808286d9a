package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click, so a quick double tap does not call getCallService twice.
 */
class ParkGetCallServiceClickListener extends DebouncingOnClickListener {
    ParkOrderDetailActivity$$ViewBinder binder;
    ParkOrderDetailActivity activity;

    ParkGetCallServiceClickListener(ParkOrderDetailActivity$$ViewBinder binder, ParkOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getCallService();
    }
}
