/*
 * Refetches the corporate application's picture code whenever the view it is set on is clicked, by
 * calling back into the activity it was made with.
 */
package com.obderel.android;

import android.view.View;

class ImageCodeClickListener implements View.OnClickListener {
    final BusinessApplicationActivity activity;

    ImageCodeClickListener(BusinessApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded here, whichever view was clicked.
        activity.loadImageCode();
    }
}
