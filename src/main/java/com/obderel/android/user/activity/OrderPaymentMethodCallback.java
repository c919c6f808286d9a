/*
 * Receives the payment methods for a flight order. On the success text it closes the progress
 * dialog and either tells the user no method is allowed or shows a choice dialog; on any other
 * text it shows that text as a failure. It holds the pay service and order for
 * PaymentChoiceCallback, which reads them through its parent.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.business.flight.FlightOrderModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class OrderPaymentMethodCallback implements PayManager.PaymentMethodCallback {

    final FlightOrderDetailActivity activity;

    final ProgressDialogFragment loadingFragment;

    final PayManager payService;

    final FlightOrderModel order;

    OrderPaymentMethodCallback(FlightOrderDetailActivity activity,
    ProgressDialogFragment loadingFragment, PayManager payService, FlightOrderModel order) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
        this.payService = payService;
        this.order = order;
    }

    @Override
    public void onPaymentMethods(GetPaymentMethodResponse info, String message) {

        // Success is recognised only by an exact match with this fixed text. A null message throws
        // NullPointerException.
        if (message.equals("操作成功")) {
            // dismissAllowingStateLoss does not throw if the activity's state is already saved.
            loadingFragment.dismissAllowingStateLoss();
            // When all three flags are false, no method is available: third-party, pre-deposit and
            // credit payment are all off.
            if (!info.isSupportThirdParty && !info.isSupportPreDeposit
                && !info.isSupportCreditConsume) {

                DialogHelper.createMessageDialog(activity, "您暂无任何支付权限，如有问题请联系管理员").show();
            } else {
                // The method info is passed along so the chosen branch can read its SMS and
                // password flags.
                DialogHelper.showPaymentMethodDialog(activity.getFragmentManager(), info,
                    new PaymentChoiceCallback(this, info));
            }
        } else {
            loadingFragment.showFailure(message);
        }
    }
}
