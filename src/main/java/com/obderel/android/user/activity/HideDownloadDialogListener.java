/*
 * Closes the download-code dialog when its hide button is clicked; the listener only dismisses the
 * dialog it was built with.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Hide button of the download-code dialog.
 */
class HideDownloadDialogListener implements View.OnClickListener {
    final UserSettingsActivity activity;
    final MaterialDialog dialog;

    HideDownloadDialogListener(UserSettingsActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
