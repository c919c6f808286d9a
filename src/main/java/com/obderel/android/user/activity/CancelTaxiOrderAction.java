/*
 * Handles the response to a taxi order cancel request, choosing one of three outcomes from the
 * response code and the order's provider.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.taxi.CancelOrderTimelyResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CancelTaxiOrderAction implements Action1 {
    final TaxiOrderDetailActivity activity;
    final ProgressDialogFragment fragment;

    CancelTaxiOrderAction(TaxiOrderDetailActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleCancelResponse((CancelOrderTimelyResponse) o);
    }

    public void handleCancelResponse(CancelOrderTimelyResponse response) {
        // Code 0 is success: the fragment shows a success message, and once it is dismissed the
        // listener sets result 100 and closes the activity.
        if (response.code == 0) {
            fragment.showSuccess(activity.getString(R.string.cancel_order_success));
            fragment.setOnDismissListener(new CancelTimelyOrderDismissListener(this));
        } else if (response.code == 24 && activity.orderModel.OrderProvider == 19) {
            // 显示取消费用
            fragment.dismissAllowingStateLoss();
            activity.showCancelCost(response.cost);
        } else {
            // Any other code, including 24 when the provider is not 19, shows response.msg as the
            // failure message.
            fragment.showFailure(response.msg);
        }
    }
}
