/*
 * Success action for the approval load of ApprovalDetailActivity. It unwraps approvalInfo from the
 * response and runs the activity's store, set-up and bind steps in that order.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetApprovalInfoResponse;

import rx.functions.Action1;

/**
 * Same steps as ApprovalInfoCallback, but for ApprovalDetailActivity.
 */
class ApprovalDetailInfoCallback implements Action1 {

    final ApprovalDetailActivity activity;

    ApprovalDetailInfoCallback(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // Any other emitted type throws ClassCastException here.
        handleApprovalInfo((GetApprovalInfoResponse)o);
    }

    public void handleApprovalInfo(GetApprovalInfoResponse info) {
        // The info is stored and views are set up before binding; the loading view is hidden last.
        activity.setApprovalInfo(info.approvalInfo);
        activity.initViews();
        activity.bindApprovalInfo(info.approvalInfo);
        activity.hideLoading();
    }
}
