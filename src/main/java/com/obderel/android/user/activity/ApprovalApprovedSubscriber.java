/*
 * Handles the result of an approval request on HotelApprovalDetailActivity. RxJava delivers the
 * response as an untyped Action1 value. The handler shows a success message in the shared progress
 * dialog and then changes the activity's button row and status field directly, because both are
 * package-visible fields of the activity.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.account.ApprovedApprovalResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ApprovalApprovedSubscriber implements Action1 {
    HotelApprovalDetailActivity activity;
    ProgressDialogFragment fragment;

    ApprovalApprovedSubscriber(HotelApprovalDetailActivity activity, ProgressDialogFragment mProgressDialogFragment) {
        this.activity = activity;
        this.fragment = mProgressDialogFragment;
    }

    @Override
    public void call(Object o) {
        // The cast assumes the subscribed stream emits ApprovedApprovalResponse; any other type
        // throws ClassCastException here.
        onApprovalApproved((ApprovedApprovalResponse) o);
    }

    /**
     * 审批通过
     */
    public void onApprovalApproved(ApprovedApprovalResponse response) {


        // The response fields are never read; reaching this method is itself treated as success.
        fragment.showSuccess(activity.getString(R.string.approval_through));

        // Once approval succeeds, the action button row is hidden and approvalStatus is set to 1.
        activity.mLayoutBtnLayout.setVisibility(View.GONE);
        activity.approvalStatus = 1;
    }
}
