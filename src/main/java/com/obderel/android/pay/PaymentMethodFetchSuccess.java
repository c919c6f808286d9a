/*
 * Success subscriber for fetchPaymentMethodsOptionalSource: it stores the response on the manager,
 * then passes it to the callback with an empty message, without checking the response's own
 * isSuccess flag.
 */
package com.obderel.android.pay;

import com.obderel.android.business.account.GetPaymentMethodResponse;

import rx.functions.Action1;

class PaymentMethodFetchSuccess implements Action1<GetPaymentMethodResponse> {

    final PayManager payManager;
    final PayManager.PaymentMethodCallback callback;

    PaymentMethodFetchSuccess(
            PayManager payManager,
            PayManager.PaymentMethodCallback callback) {
        this.payManager = payManager;
        this.callback = callback;
    }

    @Override
    public void call(GetPaymentMethodResponse response) {
        handleResponse(response);
    }

    public void handleResponse(GetPaymentMethodResponse response) {
        // The response is stored even when callback is null.
        payManager.paymentMethodResponse = response;
        if (callback != null) {
            callback.onPaymentMethods(response, "");
        }

    }
}
