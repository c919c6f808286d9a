/*
 * Forwards a click on the corporate advance payment option to the activity's doCorpAdvancePay. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.obderel.android.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CorpAdvancePayClickListener extends DebouncingOnClickListener
{

    final OrderResultActivity$$ViewBinder binder;
    final OrderResultActivity activity;

    public void doClick(View view)
    {
        activity.doCorpAdvancePay();
    }

    CorpAdvancePayClickListener(OrderResultActivity$$ViewBinder binder, OrderResultActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }
}
