/*
 * Handles the approval-ID lookup for an order on HotelOrderDetailActivity. It stores the returned
 * orderResult on the activity and reports through the shared progress dialog whether the value is
 * usable. On success it registers a dismiss listener, so the follow-up step runs only after the
 * user closes the success dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetApprovalIDByOrderIDResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class ApprovalIdLoadSubscriber implements Action1 {

    HotelOrderDetailActivity activity;
    ProgressDialogFragment fragment;

    ApprovalIdLoadSubscriber(HotelOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        onApprovalIdLoaded((GetApprovalIDByOrderIDResponse) o);
    }

    /**
     * 加载成功
     */
    public void onApprovalIdLoaded(GetApprovalIDByOrderIDResponse response) {
        // The value is stored before it is checked, so the activity keeps the raw value even when
        // it is rejected.
        activity.approvalId = response.orderResult;
        // An empty value and any value containing the text Error both count as failure; for
        // example, a result of "Error: none" shows the error dialog.
        if (StringUtils.isEmpty(activity.approvalId) || activity.approvalId.contains("Error")) {
            fragment.showError("获取审批订单失败");
        } else {
            fragment.showSuccess(activity.getString(com.obderel.android.R.string.login_tip_success));
            // HotelApprovalRedirectListener receives the activity and is called when the success
            // dialog is dismissed.
            fragment.setOnDismissListener(new HotelApprovalRedirectListener(activity));
        }
    }
}
