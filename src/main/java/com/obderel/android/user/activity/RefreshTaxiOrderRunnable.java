/*
 * Posted to the UI thread by TaxiOrderListAction after it stores an order; shows that order, then
 * hides loading.
 */
package com.obderel.android.user.activity;

class RefreshTaxiOrderRunnable implements Runnable {
    final TaxiOrderListAction owner;
    RefreshTaxiOrderRunnable(TaxiOrderListAction owner){
        super();
        this.owner=owner;
    }
    @Override
    public void run()
    {
        this.owner.activity.showTaxiOrderDetail();
        this.owner.activity.hideLoading();
    }
}
