/*
 * Part of the view binding for the hotel approval screen. The binder creates it with the activity
 * as target, and each click that passes the debounce goes straight to that activity.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife click that calls approve on the hotel approval screen.
 */
class HotelApproveClickListener extends DebouncingOnClickListener {

    final HotelApprovalDetailActivity$$ViewBinder binder;

    final HotelApprovalDetailActivity target;

    HotelApproveClickListener(HotelApprovalDetailActivity$$ViewBinder binder,
        HotelApprovalDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.approve();
    }
}
