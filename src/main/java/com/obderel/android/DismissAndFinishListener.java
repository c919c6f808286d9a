/*
 * One-button dialog callback that dismisses the dialog and then finishes the given activity,
 * whichever button it is attached to.
 */
package com.obderel.android;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 点击后，关闭对话框，和界面
 */

final class DismissAndFinishListener implements MaterialDialog.SingleButtonCallback {
    final Activity activity;

    DismissAndFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Dismissing first means the dialog is no longer showing when the activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
