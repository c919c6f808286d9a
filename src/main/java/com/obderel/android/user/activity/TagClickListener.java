/*
 * Click listener that reads the row position stored in the view's tag and passes it to the
 * activity's onItemClick.
 */
package com.obderel.android.user.activity;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final FlightOrderDetailActivity activity;

    TagClickListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer. A null tag throws NullPointerException on unboxing.
        final int position = (Integer)v.getTag();
        activity.onItemClick(position);
    }
}
