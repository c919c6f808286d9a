/*
 * Error subscriber for PayManager.requestCorpPayInfo: it closes that request's progress dialog and
 * tells the user with a toast that the corporate pay check failed.
 */
package com.obderel.android.pay;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class CorpPayInfoError implements Action1<Throwable> {

    final PayManager payManager;
    final ProgressDialogFragment progressDialogFragment;

    CorpPayInfoError(PayManager payManager, ProgressDialogFragment progressDialogFragment) {
        this.payManager = payManager;
        this.progressDialogFragment = progressDialogFragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        // The dialog is dismissed and a toast shows a RequestErrorThrowable's message. Any other
        // throwable, or an empty message, shows check_corp_pay_failed.
        String errorMsg = throwable instanceof RequestErrorThrowable ? throwable.getMessage() : null;
        // The dialog is dismissed before the toast, whatever the throwable type, so it never stays
        // open on failure.
        progressDialogFragment.dismissAllowingStateLoss();
        if (StringUtils.isEmpty(errorMsg)) {
            // A null throwable also ends here, since instanceof is false for null.
            errorMsg = payManager.activity.getString(R.string.check_corp_pay_failed);
        }
        DialogHelper.showToast(payManager.activity, errorMsg);
    }
}
