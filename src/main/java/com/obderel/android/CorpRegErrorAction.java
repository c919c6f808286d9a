/*
 * Shows the message of a failed company-registration request on the progress dialog through
 * showError.
 */
package com.obderel.android;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

/**
 *  提交企业注册申请错误
 */

class CorpRegErrorAction implements Action1<Throwable> {
    final BusinessApplicationActivity activity;
    final ProgressDialogFragment dialog;

    CorpRegErrorAction( com.obderel.android.BusinessApplicationActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void call(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Only a RequestErrorThrowable reaches showError, and its message is passed as is, with no
     * fallback text for an empty message.
     */
    public void handleError(Throwable e){
        if (e instanceof RequestErrorThrowable) {
            dialog.showError(e.getMessage());
        }
    }
}
