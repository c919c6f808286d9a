/*
 * Success subscriber for mobileDirectPay. For Alipay, a returned AliPayUrl closes the dialog and
 * starts the Alipay SDK through payOrder, whose outcome later reaches resultCallback; a missing
 * URL leaves the dialog showing the error. For other pay modes, isSuccess "T" closes the dialog
 * and reports success, and anything else shows the error and reports failure.
 */
package com.obderel.android.pay;

import com.obderel.android.business.account.MobileDirectPayResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class MobileDirectPaySuccess implements Action1<MobileDirectPayResponse> {

    final PayManager payManager;
    final String payType;
    final ProgressDialogFragment progressDialogFragment;
    final PayManager.PayResultCallback callback;

    MobileDirectPaySuccess(
            PayManager payManager,
            String payType,
            ProgressDialogFragment progressDialogFragment,
            PayManager.PayResultCallback callback) {
        this.payManager = payManager;
        this.payType = payType;
        this.progressDialogFragment = progressDialogFragment;
        this.callback = callback;
    }

    @Override
    public void call(MobileDirectPayResponse response) {
        handleResponse(response);
    }


    public void handleResponse(MobileDirectPayResponse response) {
        if (payType.equals("Alipay")) {
            if (response.AliPayUrl != null) {
                progressDialogFragment.dismissAllowingStateLoss();
                payManager.payOrder(response.AliPayUrl);
            } else {
                // No callback fires here; the caller learns of this failure only from the dialog.
                progressDialogFragment.showError(response.errorMsg);
            }
        } else {
            if (response.isSuccess.equals("T")) {
                progressDialogFragment.dismissAllowingStateLoss();

                // callback is null when the payment was started from startPayment.
                if (callback != null) {
                    callback.onPayResult(true, "");
                }
            } else {
                progressDialogFragment.showError(response.errorMsg);
                if (callback != null) {
                    callback.onPayResult(false, response.errorMsg);
                }
            }
        }
    }
}
