/*
 * Forwards a click on the Alipay option to the activity's doALiPay. DebouncingOnClickListener
 * drops rapid repeat clicks before doClick runs.
 */
package com.obderel.android.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlipayClickListener extends DebouncingOnClickListener
{

    final OrderResultActivity$$ViewBinder binder;
    final OrderResultActivity activity;

    public void doClick(View view)
    {
        activity.doALiPay();
    }

    AlipayClickListener(OrderResultActivity$$ViewBinder binder, OrderResultActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }
}
