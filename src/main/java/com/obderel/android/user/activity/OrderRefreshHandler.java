/*
 * Calls bindOrderData on HotelOrderDetailActivity for every message it receives, whatever the
 * message contains; OrdersLoadedSubscriber posts an empty Message to trigger it.
 */
package com.obderel.android.user.activity;

import android.os.Handler;
import android.os.Message;

class OrderRefreshHandler extends Handler {
    HotelOrderDetailActivity activity;


    OrderRefreshHandler(HotelOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.bindOrderData();
    }
}
