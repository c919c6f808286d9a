/*
 * Click listener that does nothing, for views on the flight order screen that must take clicks
 * without any effect.
 */
package com.obderel.android.user.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final FlightOrderDetailActivity activity;

    NoOpClickListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // DO NOTHING
    }
}
