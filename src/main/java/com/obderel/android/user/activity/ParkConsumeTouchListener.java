/*
 * Blocks touch handling on whichever view of the park order screen it is attached to: onTouch
 * answers true for every event, whatever its action.
 */
package com.obderel.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes every touch, so the view handles no events itself.
 */
class ParkConsumeTouchListener implements View.OnTouchListener {
    final ParkOrderDetailActivity activity;
    ParkConsumeTouchListener(ParkOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event){
        return true;
    }
}
