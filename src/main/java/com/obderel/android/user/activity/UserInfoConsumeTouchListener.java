/*
 * A touch listener that consumes every touch; UserInfoModifyActivity puts it on the name view so
 * touches never reach that view.
 */
package com.obderel.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

class UserInfoConsumeTouchListener implements View.OnTouchListener {

    final UserInfoModifyActivity activity;

    UserInfoConsumeTouchListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch, so the view never handles it.
        return true;
    }
}
