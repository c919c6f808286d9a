/*
 * hideLoading sets this on the loading container in place of the touch-consuming listener that
 * reload installs. Taps then reach the order screen again.
 */
package com.obderel.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false leaves touches unconsumed, so they reach the view's normal handling.
 */
class ParkPassThroughTouchListener implements View.OnTouchListener {
    final ParkOrderDetailActivity activity;
    ParkPassThroughTouchListener(ParkOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event){
        return false;
    }
}
