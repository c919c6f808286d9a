package com.obderel.android.pay;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.ThrowableConverter;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Unlike PaymentMethodFetchError, this never calls the callback; the user only sees a toast.
 */
class PaymentMethodLoadError implements Action1<Throwable> {

    final PayManager payManager;
    final ProgressDialogFragment progressDialogFragment;

    PaymentMethodLoadError(PayManager payManager,
                           ProgressDialogFragment progressDialogFragment) {
        this.payManager = payManager;
        this.progressDialogFragment = progressDialogFragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        // Another error, such as a non-numeric error code, is turned into a RequestErrorThrowable. An
        // empty message falls back to generic text before the dialog is dismissed.
        String errorMsg = ThrowableConverter.convert(throwable).getMessage();
        if (StringUtils.isEmpty(errorMsg)) {
            errorMsg = "获取数据失败";
        }
        progressDialogFragment.dismissAllowingStateLoss();
        if (payManager.screenProgress != null) {
            payManager.screenProgress.dismissAllowingStateLoss();
        }
        DialogHelper.showToast(payManager.activity, errorMsg);
    }

}
