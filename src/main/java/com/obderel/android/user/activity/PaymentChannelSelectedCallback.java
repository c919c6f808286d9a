/*
 * Handles the choice in the train order payment method list. Index 0 runs the corporate pay check
 * for the pre-deposit account, index 1 runs it for the credit-consume account, and index 2 starts
 * an Alipay payment.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.helper.DialogHelper;

class PaymentChannelSelectedCallback implements DialogHelper.ChoiceListener {
    final TrainPaymentMethodCallback parent;
    final GetPaymentMethodResponse paymentMethodResponse;

    PaymentChannelSelectedCallback(TrainPaymentMethodCallback parent, GetPaymentMethodResponse paymentMethodResponse) {
        this.parent = parent;
        this.paymentMethodResponse = paymentMethodResponse;
    }

    @Override
    public void onChoice(int which, String text) {
        // Each corporate check passes that account's SMS and password values from the response,
        // the activity order's Id and the account type string. Alipay uses the parent's orderItem
        // Id instead. Any other index does nothing.
        if (which == 0) {
            parent.activity.payManager.checkCorpPay("公司预存款账户支付", paymentMethodResponse.preDepositSMS, paymentMethodResponse.preDepositPassword, parent.activity.order.Id, "PreDeposit", 1);
        }

        if (which == 1) {
            parent.activity.payManager.checkCorpPay("公司授信账户支付", paymentMethodResponse.creditConsumeSMS, paymentMethodResponse.creditConsumePassword, parent.activity.order.Id, "CreditConsume", 1);
        }

        if (which == 2) {
            parent.activity.payManager.startPayment(parent.orderItem.Id, 1, "Alipay");
        }
    }
}
