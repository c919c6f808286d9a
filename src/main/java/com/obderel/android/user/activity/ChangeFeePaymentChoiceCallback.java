/*
 * Choice listener of the change fee payment dialog. It keeps the parent callback to reach the
 * activity's pay manager and order id, and keeps the payment method response for its SMS and
 * password flags.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.helper.DialogHelper;

/**
 * Maps the chosen index to a payment path, so the indices must match the item order of the payment
 * dialog.
 */
class ChangeFeePaymentChoiceCallback implements DialogHelper.ChoiceListener {
    final ChangeFeePaymentMethodCallback parent;
    final GetPaymentMethodResponse response;

    ChangeFeePaymentChoiceCallback(ChangeFeePaymentMethodCallback parent, GetPaymentMethodResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onChoice(int index, String text) {//选择的函数
        // Index 0 is pre-deposit and 1 is credit. Both go through checkCorpPay with the SMS and
        // password flags from the response. Index 2 starts Alipay directly, and any other index
        // does nothing.
        if (index == 0) {//预存款支付
            // The first string is a display label and the account type name is sent as is. The
            // trailing 2 is passed on every path in this class.
            parent.activity.payManager.checkCorpPay("公司预存款账户支付", response.preDepositSMS, response.preDepositPassword, parent.activity.orderId, "PreDeposit", 2);
        }
        if (index == 1) {//授信支付
            parent.activity.payManager.checkCorpPay("公司授信账户支付", response.creditConsumeSMS, response.creditConsumePassword, parent.activity.orderId, "CreditConsume", 2);
        }
        // Alipay skips checkCorpPay, so no SMS or password flag from the response is passed for
        // it.
        if (index == 2) {//支付宝
            parent.activity.payManager.startPayment(parent.activity.orderId, 2, "Alipay");
        }
    }
}
