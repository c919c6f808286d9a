/*
 * Acts on the user's choice in the payment method dialog by starting the matching payment through
 * the parent's pay service.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.helper.DialogHelper;

class PaymentChoiceCallback implements DialogHelper.ChoiceListener {

    final OrderPaymentMethodCallback parent;

    final GetPaymentMethodResponse info;

    PaymentChoiceCallback(OrderPaymentMethodCallback parent, GetPaymentMethodResponse info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onChoice(int which, String message) {

        // Index 0 pays from the company pre-deposit account, 1 from the company credit account,
        // and 2 through Alipay. Other indexes do nothing. The index order must match the dialog's
        // option order.
        if (which == 0) {
            // Company-account payments pass the SMS and password flags from the method info, plus
            // the activity's payOrderId. The Alipay branch uses the order's own id instead.
            parent.payService.checkCorpPay("公司预存款账户支付",
                info.preDepositSMS, info.preDepositPassword,
                parent.activity.payOrderId, "PreDeposit", 1);
        }

        if (which == 1) {
            parent.payService.checkCorpPay("公司授信账户支付",
                info.creditConsumeSMS, info.creditConsumePassword,
                    parent.activity.payOrderId, "CreditConsume", 1);
        }

        if (which == 2) {
            parent.payService.startPayment(parent.order.id, 1, "Alipay");
        }
    }
}
