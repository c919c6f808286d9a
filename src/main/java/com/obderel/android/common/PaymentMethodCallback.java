package com.obderel.android.common;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.pay.PayManager;

class PaymentMethodCallback
    implements PayManager.PaymentMethodCallback
{

    final OrderResultActivity activity;

    /**
     * A null response means loading failed. The error layout then shows the message s.
     */
    public void onPaymentMethods(GetPaymentMethodResponse getpaymentmethodresponse, String s)
    {
        if (getpaymentmethodresponse != null)
        {
            activity.paymentMethods = getpaymentmethodresponse;
            // This shows the error when no payment method at all is supported.
            if (!getpaymentmethodresponse.isSupportPreDeposit && !getpaymentmethodresponse.isSupportCreditConsume && !getpaymentmethodresponse.isSupportThirdParty)
            {
                activity.loadingView.setViewState(2);
                activity.loadingView.setVisibility(8);
                activity.errorLayout.setVisibility(0);
                activity.errorTextView.setText("\u60A8\u6682\u65E0\u4EFB\u4F55\u652F\u4ED8\u6743\u9650\uFF0C\u5982\u6709\u7591\u95EE\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458");
                activity.reloadButton.setVisibility(8);
                return;
            }
            activity.loadingView.setViewState(1);
            activity.loadingLayout.setVisibility(8);
            activity.payWayLayout.setVisibility(0);
            // Each unsupported method is hidden on its own (8 is View.GONE), so only the supported
            // options stay visible.
            if (!getpaymentmethodresponse.isSupportPreDeposit)
            {
                activity.corpPayAdvanceView.setVisibility(8);
            }
            if (!getpaymentmethodresponse.isSupportCreditConsume)
            {
                activity.corpPayCreditView.setVisibility(8);
            }
            if (!getpaymentmethodresponse.isSupportThirdParty)
            {
                activity.alipayView.setVisibility(8);
            }
        } else
        {
            activity.loadingView.setViewState(2);
            activity.loadingView.setVisibility(8);
            activity.errorLayout.setVisibility(0);
            activity.errorTextView.setText(s);
        }
    }

    PaymentMethodCallback(OrderResultActivity orderresultactivity)
    {
        activity = orderresultactivity;
    }
}
