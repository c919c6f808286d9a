/*
 * Pull-to-refresh handler on the flight order screen. It shows the blue loading view in its
 * container and stops the swipe spinner at once, so only the loading view shows progress.
 */
package com.obderel.android.user.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.obderel.android.R;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FlightOrderDetailActivity activity;

    RefreshListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.showLoadingFragment(R.id.loading_container, FlightOrderDetailActivity.TAG, ContextCompat.getColor(activity, R.color.blue));
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
