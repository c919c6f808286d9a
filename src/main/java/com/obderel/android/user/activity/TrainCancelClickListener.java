/*
 * Debounced click handler that passes the clicked view to the train order detail activity's cancel
 * method; DebouncingOnClickListener ignores repeated clicks until it re-enables itself.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainCancelClickListener extends DebouncingOnClickListener {
    final TrainOrderDetailActivity$$ViewBinder binder;
    final TrainOrderDetailActivity activity;

    TrainCancelClickListener(TrainOrderDetailActivity$$ViewBinder binder, TrainOrderDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.cancel(view);
    }
}
