/*
 * Rx success callback for loading a hotel approval. It hands the result to the activity in a fixed
 * order: store it, build the views, bind the data, then hide the loading view.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetApprovalInfoResponse;

import rx.functions.Action1;

class ApprovalInfoCallback implements Action1 {

    final HotelApprovalDetailActivity activity;

    ApprovalInfoCallback(HotelApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleApprovalInfo((GetApprovalInfoResponse)o);
    }

    public void handleApprovalInfo(GetApprovalInfoResponse info) {
        activity.setApprovalInfo(info.approvalInfo);
        // Views are built before the data is bound into them.
        activity.initViews();
        activity.bindApprovalInfo(info.approvalInfo);
        activity.hideLoading();
    }
}
