/*
 * Maps the index picked in the payment-method dialog to a payment call on the PayManager held by
 * PaymentMethodListener; any index other than 0, 1 or 2 does nothing.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.helper.DialogHelper.ChoiceListener;

class PaymentChoiceListener implements ChoiceListener {
    PaymentMethodListener parent;
    GetPaymentMethodResponse response;

    PaymentChoiceListener(PaymentMethodListener paymentMethodCallback, GetPaymentMethodResponse methodMessageResponse) {
        parent = paymentMethodCallback;
        response = methodMessageResponse;
    }

    @Override
    public void onChoice(int index, String text) {
        if (0 == index) {
            // Index 0 calls checkCorpPay with the response's preDeposit SMS and password values
            // and the method code PreDeposit.
            parent.paymentManager.checkCorpPay("公司预存款账户支付", response.preDepositSMS, response.preDepositPassword, parent.activity.orderModel.orderID, "PreDeposit", 1);
        }
        if (1 == index) {
            // Index 1 does the same with the creditConsume values and the code CreditConsume.
            parent.paymentManager.checkCorpPay("公司授信账户支付", response.creditConsumeSMS, response.creditConsumePassword, parent.activity.orderModel.orderID, "CreditConsume", 1);
        }
        if (2 == index) {
            // Index 2 starts a payment with the method code Alipay; it takes the order ID from
            // parent.order, not from the activity's orderModel as the two branches above do.
            parent.paymentManager.startPayment(parent.order.orderID, 1, "Alipay");
        }
    }
}
