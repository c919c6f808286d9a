/*
 * Receives the payment methods allowed for a hotel order and decides what the user sees next. On
 * the success message it closes the progress dialog and then either offers a choice of method
 * through PaymentChoiceListener or explains that no method is allowed. Any other message is shown
 * as an error. It holds the PayManager and the order so that PaymentChoiceListener can start the
 * chosen payment.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.business.hotel.HotelOrderModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;
import com.obderel.android.pay.PayManager.PaymentMethodCallback;

class PaymentMethodListener implements PaymentMethodCallback {
    PayManager paymentManager;
    HotelOrderModel order;

    HotelOrderDetailActivity activity;
    ProgressDialogFragment fragment;

    PaymentMethodListener(HotelOrderDetailActivity odActivity, ProgressDialogFragment mProgressDialogFragment, PayManager manager, HotelOrderModel hotelOrderModel) {
        this.activity = odActivity;
        this.fragment = mProgressDialogFragment;
        this.paymentManager = manager;
        this.order = hotelOrderModel;
    }

    @Override
    public void onPaymentMethods(GetPaymentMethodResponse response, String message) {
        // Success is recognised only when message exactly equals this literal; a null message
        // throws NullPointerException here.
        if (message.equals("操作成功")) {
            // dismissAllowingStateLoss closes the dialog even if the activity state has already
            // been saved.
            fragment.dismissAllowingStateLoss();
            // The choice dialog opens when at least one of the three flags is true; when all three
            // are false, the message dialog below is shown instead.
            if (response.isSupportThirdParty || response.isSupportPreDeposit || response.isSupportCreditConsume) {
                DialogHelper.showPaymentMethodDialog(activity.getFragmentManager(), response, new PaymentChoiceListener(this, response));
                return;
            }
            DialogHelper.createMessageDialog(activity, "您暂无任何支付权限，如有问题请联系管理员")
                    .show();
            return;
        }
        fragment.showError(message);
    }
}
