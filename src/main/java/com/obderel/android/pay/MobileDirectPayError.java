/*
 * Error subscriber for mobileDirectPay: it converts the throwable into a message. For Alipay it
 * shows the message in the dialog, and for other pay modes it closes the dialog. It then reports
 * failure to the callback if one was given.
 */
package com.obderel.android.pay;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.ThrowableConverter;

import rx.functions.Action1;

class MobileDirectPayError implements Action1<Throwable> {

    final PayManager payManager;
    final String payType;
    final ProgressDialogFragment progressDialogFragment;
    final PayManager.PayResultCallback callback;

    MobileDirectPayError(PayManager payManager, String payType, ProgressDialogFragment progressDialogFragment, PayManager.PayResultCallback callback) {
        this.payManager = payManager;
        this.payType = payType;
        this.progressDialogFragment = progressDialogFragment;
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }


    public void handleError(Throwable throwable) {
        // The converted message is computed once, so the dialog and the callback show the same
        // text.
        String errorMsg = ThrowableConverter.convert(throwable).getMessage();
        if (payType.equals("Alipay")) {
            progressDialogFragment.showError(errorMsg);
        } else {
            progressDialogFragment.dismissAllowingStateLoss();
        }

        if (callback != null) {
            callback.onPayResult(false, errorMsg);
        }
    }
}
