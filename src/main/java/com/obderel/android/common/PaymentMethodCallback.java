/*
 * Fills the order result activity's payment area from a payment method response. It stores the
 * response, then shows either the error layout or the pay-way layout with only the supported
 * methods visible. A null response shows the error layout with the given message.
 */
package com.obderel.android.common;

import android.view.View;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.pay.PayManager;

class PaymentMethodCallback
    implements PayManager.PaymentMethodCallback
{

    final OrderResultActivity activity;

    /**
     * A null response means loading failed. The error layout then shows errorMsg.
     */
    public void onPaymentMethods(GetPaymentMethodResponse response, String errorMsg)
    {
        if (response != null)
        {
            // The response is stored even when the error layout is shown next.
            activity.paymentMethods = response;
            // This shows the error when no payment method at all is supported.
            if (!response.isSupportPreDeposit && !response.isSupportCreditConsume && !response.isSupportThirdParty)
            {
                // Unlike the null-response branch, this branch also hides the reload button, and
                // it returns before the pay-way layout is shown.
                activity.loadingView.setViewState(2);
                activity.loadingView.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.errorTextView.setText("\u60A8\u6682\u65E0\u4EFB\u4F55\u652F\u4ED8\u6743\u9650\uFF0C\u5982\u6709\u7591\u95EE\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458");
                activity.reloadButton.setVisibility(View.GONE);
                return;
            }
            // This path hides loadingLayout, while both error paths hide loadingView instead.
            activity.loadingView.setViewState(LoadStateView.STATE_DONE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.payWayLayout.setVisibility(View.VISIBLE);
            // Each unsupported method is hidden on its own, so only the supported
            // options stay visible.
            if (!response.isSupportPreDeposit)
            {
                // For example, if only credit consume is supported, this view and the Alipay view
                // are hidden and only the credit view stays.
                activity.corpPayAdvanceView.setVisibility(View.GONE);
            }
            if (!response.isSupportCreditConsume)
            {
                activity.corpPayCreditView.setVisibility(View.GONE);
            }
            if (!response.isSupportThirdParty)
            {
                activity.alipayView.setVisibility(View.GONE);
            }
        } else
        {
            activity.loadingView.setViewState(2);
            activity.loadingView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorTextView.setText(errorMsg);
        }
    }

    PaymentMethodCallback(OrderResultActivity activity)
    {
        this.activity = activity;
    }
}
