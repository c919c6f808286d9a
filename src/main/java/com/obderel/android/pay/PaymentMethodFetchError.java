/*
 * Error subscriber for fetchPaymentMethodsOptionalSource: it reports the failure to the callback
 * with a null response and the throwable's message, or generic text when the message is empty.
 */
package com.obderel.android.pay;

import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class PaymentMethodFetchError implements Action1<Throwable> {
    final PayManager payManager;
    final PayManager.PaymentMethodCallback callback;

    PaymentMethodFetchError(
            PayManager payManager,
            PayManager.PaymentMethodCallback callback) {
        this.payManager = payManager;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        RequestErrorThrowable error = (RequestErrorThrowable) throwable;
        String errorMsg = error.getMessage();
        if (StringUtils.isEmpty(errorMsg)) {
            errorMsg = "获取数据失败";
        }
        // The manager's paymentMethodResponse is left as it was.
        if (callback != null) {
            callback.onPaymentMethods(null, errorMsg);
        }
    }
}
