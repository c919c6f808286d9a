/*
 * Success handler for the park order detail request. It stores the result model on the activity
 * and, when that holds an order detail, shows it and hides loading. Otherwise the loading fragment
 * shows its error state with code 0 and an empty message.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.epark.FindOrderDetailResponse;
import com.obderel.android.fragment.LoadingFragment;

import rx.functions.Action1;

class FindOrderDetailAction implements Action1 {
    final ParkOrderDetailActivity activity;
    final LoadingFragment fragment;
    FindOrderDetailAction(ParkOrderDetailActivity activity,LoadingFragment fragment){
        super();
        this.activity=activity;
        this.fragment=fragment;
    }
    @Override
    public void call(Object o){onFindOrderDetailSuccess((FindOrderDetailResponse)o);}
    public void onFindOrderDetailSuccess(FindOrderDetailResponse response){
        // A null response or result model shows the error state. Nothing is stored on the activity
        // in that case.
        if ((response == null) || (response.resultmodel == null))
            {this.fragment.showError(0, "", false);return;}this.activity.orderDetailModel = response.resultmodel;
        // A result model without orderDetail stays stored on the activity even though the error
        // state is shown.
        if (this.activity.orderDetailModel.orderDetail != null) {
            this.activity.showParkOrderDetail();
            this.activity.hideLoading();
            return;
        }
        this.fragment.showError(0, "", false);
    }
}
