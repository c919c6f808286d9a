/*
 * Touch listener that returns false, so each touch is left unconsumed and the view's normal touch
 * handling still runs.
 */
package com.obderel.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final FlightOrderDetailActivity activity;

    NoOpTouchListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
