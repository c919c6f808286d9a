/*
 * A touch listener that never consumes a touch; UserInfoModifyActivity puts it on the card-type
 * spinner so the spinner handles touches as usual.
 */
package com.obderel.android.user.activity;

import android.view.MotionEvent;
import android.view.View;

class UserInfoPassThroughTouchListener implements View.OnTouchListener {

    final UserInfoModifyActivity activity;

    UserInfoPassThroughTouchListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch unconsumed, so the view still handles it normally.
        return false;
    }
}
