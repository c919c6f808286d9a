/*
 * After a successful reset-password request, closes the progress dialog, shows the success text on
 * the content view, and finishes ChangePasswordActivity.
 */
package com.obderel.android;

import com.obderel.android.business.account.ResertPasswordResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;

import rx.functions.Action1;

/**
 * 忘记密码 操作成功
 */

class ResetPasswordSuccessAction implements Action1<ResertPasswordResponse> {
    final ChangePasswordActivity activity;
    final ProgressDialogFragment dialog;

    ResetPasswordSuccessAction(ChangePasswordActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void call(ResertPasswordResponse response) {
        handleResponse(response);
    }

    public void handleResponse( ResertPasswordResponse response ) {
        // Dismiss comes first and finish last, so the message is handed to the content view before
        // the activity closes; dismissAllowingStateLoss tolerates already saved state.
        dialog.dismissAllowingStateLoss();
        DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.change_password_success);
        activity.finish();
    }

}
