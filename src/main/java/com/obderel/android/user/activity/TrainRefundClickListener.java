/*
 * Debounced click handler that passes the clicked view to the train order detail activity's refund
 * method, ignoring repeated clicks until DebouncingOnClickListener re-enables itself.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainRefundClickListener extends DebouncingOnClickListener {
    final TrainOrderDetailActivity$$ViewBinder binder;
    final TrainOrderDetailActivity activity;

    TrainRefundClickListener(TrainOrderDetailActivity$$ViewBinder binder, TrainOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.refund(view);
    }
}
