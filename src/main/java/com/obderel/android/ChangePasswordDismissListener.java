/*
 * Ends the password-change screen whenever the dialog this listener is attached to is dismissed,
 * by calling finish on the stored activity.
 */
package com.obderel.android;

import android.content.DialogInterface;

/**
 * 对话框关闭后，关闭界面
 */

class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {
    final ChangePasswordActivity activity;

    ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
