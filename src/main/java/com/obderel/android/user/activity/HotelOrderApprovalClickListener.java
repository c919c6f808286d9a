/*
 * Forwards a button click to intentApprovalOrder on HotelOrderDetailActivity;
 * DebouncingOnClickListener drops further taps that arrive before the accepted click has been
 * handled.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelOrderApprovalClickListener extends DebouncingOnClickListener {
    HotelOrderDetailActivity$$ViewBinder binder;
    HotelOrderDetailActivity activity;

    HotelOrderApprovalClickListener(HotelOrderDetailActivity$$ViewBinder odActivity$ViewBinder, HotelOrderDetailActivity odActivity) {
        binder = odActivity$ViewBinder;
        activity = odActivity;
    }

    @Override
    public void doClick(View view) {
        activity.intentApprovalOrder();
    }
}
