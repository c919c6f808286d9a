/*
 * Connects the company application dialog's two buttons to the activity, using its checkInput,
 * submitApplication and view fields; both paths call DialogHelper.hideKeyboard.
 */
package com.obderel.android;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.helper.DialogHelper;

/**
 * 对话框回调
 * <p>
 * 点击确定，校验通过后提交
 * <p>
 * 点击取消，关闭对话框
 * <p>
 */

class CompanyDialogCallback extends MaterialDialog.ButtonCallback {
    final BusinessApplicationActivity activity;

    CompanyDialogCallback(BusinessApplicationActivity activity) {
        this.activity = activity;
    }

    @Override public void onPositive(MaterialDialog dialog) {
        // When checkInput fails nothing happens here and the dialog stays open; on success the
        // dialog is passed to submitApplication rather than dismissed.
        if (activity.checkInput()) {
            DialogHelper.hideKeyboard(activity.mCompanyName);
            activity.submitApplication(dialog);
        }
    }

    @Override public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        DialogHelper.hideKeyboard(activity.mPaperBtnGetCode);
    }
}
