/*
 * Click listener that forwards a click to the activity's callDriver; the debouncing base class
 * ignores quick repeat clicks before doClick runs.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallDriverClickListener extends DebouncingOnClickListener {
    final TaxiOrderDetailActivity$$ViewBinder binder;
    final TaxiOrderDetailActivity activity;
    CallDriverClickListener(TaxiOrderDetailActivity$$ViewBinder binder, TaxiOrderDetailActivity activity) {
        super();
        this.binder = binder;
        this.activity=activity;
    }
    @Override
    public void doClick(View view)
    {
        activity.callDriver();
    }
}
