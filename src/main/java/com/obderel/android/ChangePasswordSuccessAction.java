/*
 * Reports a successful password-change request by handing the change_password_success resource
 * text to the progress dialog's showSuccess.
 */
package com.obderel.android;

import com.obderel.android.business.account.ChangePasswordResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

/**
 *  修改密码请求成功的消息对话框
 */
class ChangePasswordSuccessAction implements Action1<ChangePasswordResponse> {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment dialog;

    ChangePasswordSuccessAction(ChangePasswordActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void call(ChangePasswordResponse response) {
        handleSuccess(response);
    }

    /**
     * Unlike the reset-password path, this neither dismisses the progress dialog nor finishes the
     * activity; both stay as they are.
     */
    public void handleSuccess( ChangePasswordResponse response ) {
        dialog.showSuccess(activity.getString(R.string.change_password_success));
    }

}
