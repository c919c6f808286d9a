package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click, so a quick double tap does not call pickCarNow twice.
 */
class ParkPickCarNowClickListener extends DebouncingOnClickListener {
    ParkOrderDetailActivity$$ViewBinder binder;
    ParkOrderDetailActivity activity;

    ParkPickCarNowClickListener(ParkOrderDetailActivity$$ViewBinder binder, ParkOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.pickCarNow();
    }
}
