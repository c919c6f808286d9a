package com.obderel.android;

import android.view.View;

class BusinessClickListener implements View.OnClickListener {
    final BusinessApplicationActivity activity;

    BusinessClickListener(BusinessApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded here, whichever view was clicked.
        activity.handleViewClick();
    }
}
