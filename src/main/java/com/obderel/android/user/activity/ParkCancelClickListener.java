package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The constructor takes the binder first and the activity second, whatever the parameter names
 * suggest.
 */
class ParkCancelClickListener extends DebouncingOnClickListener {
    ParkOrderDetailActivity$$ViewBinder binder;
    ParkOrderDetailActivity activity;

    ParkCancelClickListener(ParkOrderDetailActivity$$ViewBinder poActivity, ParkOrderDetailActivity poActivity$$ViewBinder) {
        binder = poActivity;
        activity = poActivity$$ViewBinder;
    }

    @Override
    public void doClick(View view) {
        activity.cancelBtn();
    }
}
