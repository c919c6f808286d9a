/*
 * Success handler for the taxi order list. It stores the first item as the activity's order model
 * and posts RefreshTaxiOrderRunnable, which shows that order on the UI thread.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.taxi.OrderListResponse;

import rx.functions.Action1;

class TaxiOrderListAction implements Action1 {
    final TaxiOrderDetailActivity activity;
    TaxiOrderListAction(TaxiOrderDetailActivity activity){
        this.activity=activity;
    }
    @Override
    public void call(Object o)
    {
        onOrderListLoaded((OrderListResponse)o);
    }

    public void onOrderListLoaded(OrderListResponse response)
    {
        // An empty list or missing model leaves the current order and screen as they are. The
        // response itself must be non-null, since its field is read directly.
        if ((response.zcOrderListModel != null) && (response.zcOrderListModel.items.size() > 0)){
            this.activity.orderModel = response.zcOrderListModel.items.get(0);
            this.activity.runOnUiThread(new RefreshTaxiOrderRunnable(this));
        }
    }
}
