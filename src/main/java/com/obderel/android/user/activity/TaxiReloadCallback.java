/*
 * Bridges TaxiOrderFragment's refresh request to the activity's refreshOrder.
 */
package com.obderel.android.user.activity;

import com.obderel.android.taxi.fragment.TaxiOrderFragment;

class TaxiReloadCallback implements TaxiOrderFragment.TaxiOrderRefreshListener {
    final TaxiOrderDetailActivity activity;
    TaxiReloadCallback(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onReload()
    {this.activity.refreshOrder();
    }
}
