/*
 * Rx success callback for the approval-ID lookup. It stores the returned ID on the flight order
 * activity, then either shows a fixed failure text on the progress dialog, or shows success and
 * sets a dismiss listener that opens the approval detail screen.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.account.GetApprovalIDByOrderIDResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class ApprovalIdLoadCallback implements Action1 {

    final FlightOrderDetailActivity activity;

    final ProgressDialogFragment loadingFragment;

    ApprovalIdLoadCallback(FlightOrderDetailActivity activity,
        ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        handleApprovalId((GetApprovalIDByOrderIDResponse)o);
    }

    public void handleApprovalId(GetApprovalIDByOrderIDResponse approvalIDByOrderIDResponse) {

        // Stored before the check, so ApprovalRedirectListener can read it from the activity
        // later.
        activity.approvalId = approvalIDByOrderIDResponse.orderResult;

        // Empty text, or any value containing "Error", counts as a failed lookup. For example,
        // "Error: not found" takes the failure branch.
        if (StringUtils.isEmpty(activity.approvalId) || activity.approvalId.contains("Error")) {
            loadingFragment.showFailure("获取审批订单失败");
        } else {
            // The listener is set before showSuccess, so the redirect fires when the success
            // dialog is dismissed.
            loadingFragment.setOnDismissListener(new ApprovalRedirectListener(activity));
            loadingFragment.showSuccess(activity.getString(R.string.login_tip_success));
        }
    }
}
