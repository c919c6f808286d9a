/*
 * Rx success callback for the flight order load. It stores the first order from the response and
 * binds it, then posts the view refresh and loading removal to the UI thread.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.flight.GetFlightOrderListResponse;

import rx.functions.Action1;

class OrderLoadCallback implements Action1 {

    final FlightOrderDetailActivity activity;

    OrderLoadCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleOrderLoaded((GetFlightOrderListResponse)o);
    }

    public void handleOrderLoaded(GetFlightOrderListResponse response) {
        // Only index 0 is used. An empty orderLists throws IndexOutOfBoundsException.
        activity.orderModel = response.orderData.orderLists.get(0);
        activity.bindOrder(activity.orderModel);
        // runOnUiThread runs the task at once when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread(new OrderRefreshRunnable(this));
    }
}
