/*
 * Forwards a click on the home page button to the activity's toHomePage. The debouncing base class
 * drops rapid repeat clicks before doClick runs.
 */
package com.obderel.android.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomePageClickListener extends DebouncingOnClickListener
{

    final OrderResultActivity$$ViewBinder binder;
    final OrderResultActivity activity;

    public void doClick(View view)
    {
        activity.toHomePage();
    }

    HomePageClickListener(OrderResultActivity$$ViewBinder binder, OrderResultActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }
}
