/*
 * Rx success callback for rejecting a hotel approval. It shows the reject message on the progress
 * dialog, hides the action buttons and sets the approval status to 2.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.account.TurnDownApprovalResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class RejectCallback implements Action1 {

    final HotelApprovalDetailActivity activity;

    final ProgressDialogFragment loadingFragment;

    RejectCallback(HotelApprovalDetailActivity activity,
        ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        onRejected((TurnDownApprovalResponse)o);
    }


    public void onRejected(TurnDownApprovalResponse result) {
        // The response contents are not read; any successful reply counts as a rejection.
        loadingFragment.showSuccess(activity.getString(R.string.reject_application));
        // With the button layout gone, approve and reject can no longer be tapped on this screen.
        activity.mLayoutBtnLayout.setVisibility(View.GONE);
        activity.approvalStatus = 2;
    }
}
