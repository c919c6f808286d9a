/*
 * Routes a tap on the hotel phone number to callHotel, which asks for confirmation first; the
 * debouncing base keeps a double tap from opening two dialogs.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler whose base class drops rapid repeat clicks. Each accepted click goes to
 * the activity's callHotel.
 */
class HotelOrderPhoneClickListener extends DebouncingOnClickListener {
    HotelOrderDetailActivity$$ViewBinder binder;
    HotelOrderDetailActivity activity;

    HotelOrderPhoneClickListener(HotelOrderDetailActivity$$ViewBinder odActivity$ViewBinder, HotelOrderDetailActivity odActivity) {
        binder = odActivity$ViewBinder;
        activity = odActivity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is not read.
        activity.callHotel();
    }
}
