/*
 * Success subscriber for fetchPaymentMethods: it closes that call's progress dialog, stores the
 * response on the manager and passes it to the callback. A response whose isSuccess is not "T" is
 * still passed on, with the server's message or, when that is empty, the get_pay_type_failed
 * string.
 */
package com.obderel.android.pay;

import com.obderel.android.R;
import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class PaymentMethodLoadSuccess implements Action1<GetPaymentMethodResponse> {

    final PayManager payManager;
    final ProgressDialogFragment progressDialogFragment;
    final PayManager.PaymentMethodCallback callback;

    PaymentMethodLoadSuccess(
            PayManager payManager,
            ProgressDialogFragment progressDialogFragment,
            PayManager.PaymentMethodCallback callback) {
        this.payManager = payManager;
        this.progressDialogFragment = progressDialogFragment;
        this.callback = callback;
    }

    @Override
    public void call(GetPaymentMethodResponse response) {
        handleResponse(response);
    }

    public void handleResponse(GetPaymentMethodResponse response) {
        // Dismissed first, so the dialog closes on both branches and even when callback is null.
        progressDialogFragment.dismissAllowingStateLoss();
        //获取支付方式有错时
        if (!response.isSuccess.equals("T")) {
            payManager.paymentMethodResponse = response;
            String errorMsg = response.errorMsg;
            if (StringUtils.isEmpty(errorMsg)) {
                errorMsg = payManager.activity.getString(R.string.get_pay_type_failed);
            }
            if (callback != null) {
                callback.onPaymentMethods(response, errorMsg);
            }
        } else {
            payManager.paymentMethodResponse = response;
            if (callback != null) {
                // On success the server's errorMsg is passed as is, so it may be empty or null.
                callback.onPaymentMethods(response, response.errorMsg);
            }
        }
    }
}
