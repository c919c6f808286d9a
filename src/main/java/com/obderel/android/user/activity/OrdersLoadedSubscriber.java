/*
 * Takes the loaded orders response and keeps its first entry as the activity's current order. It
 * then tags the pay button with that order and triggers a rebind through orderHandler.
 */
package com.obderel.android.user.activity;

import android.os.Message;

import com.obderel.android.business.hotel.GetHotelOrdersResponse;

import rx.functions.Action1;

class OrdersLoadedSubscriber implements Action1 {
    HotelOrderDetailActivity activity;

    OrdersLoadedSubscriber(HotelOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onOrdersLoaded((GetHotelOrdersResponse) o);
    }

    public void onOrdersLoaded(GetHotelOrdersResponse response) {
        // Only index 0 is used; an empty data list throws IndexOutOfBoundsException here.
        activity.orderModel = response.data.get(0);
        activity.mVPayBtn.setTag(activity.orderModel);

        // sendMessage queues the rebind on the Looper that orderHandler was created on, so
        // bindOrderData runs after this call returns, not inside it.
        activity.orderHandler.sendMessage(new Message());
    }
}
