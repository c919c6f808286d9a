/*
 * Rx success handler for an approval request: it reports the approval in the progress dialog,
 * hides the activity's button row and sets the activity's approval status to 1. The response
 * fields are not read.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.account.ApprovedApprovalResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ApprovalApprovedAction implements Action1 {
    final ApprovalDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    ApprovalApprovedAction(ApprovalDetailActivity activity, ProgressDialogFragment dialogFragment){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
    }
    /**
     * Action1 hands over an untyped Object, so it is cast to ApprovedApprovalResponse; any other
     * emitted type throws ClassCastException.
     */
    @Override
    public void call(Object o)
    {onApprovalSuccess((ApprovedApprovalResponse)o);
    }
    public void onApprovalSuccess(ApprovedApprovalResponse response) {
        this.dialogFragment.showSuccess(this.activity.getString(R.string.approval_through));
        // Removing the button row means the item cannot be approved again from this screen.
        this.activity.mLayoutBtnLayout.setVisibility(View.GONE);
        this.activity.approvalStatus=1;
    }
}
