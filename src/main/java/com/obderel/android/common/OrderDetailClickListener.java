/*
 * Forwards a click on the order detail button to the activity's toOrderDetail. The debouncing base
 * class drops rapid repeat clicks before doClick runs.
 */
package com.obderel.android.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailClickListener extends DebouncingOnClickListener
{

    final OrderResultActivity$$ViewBinder binder;
    final OrderResultActivity activity;

    public void doClick(View view)
    {
        activity.toOrderDetail();
    }

    OrderDetailClickListener(OrderResultActivity$$ViewBinder binder, OrderResultActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }
}
