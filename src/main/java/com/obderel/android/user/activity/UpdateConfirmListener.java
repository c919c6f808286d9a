/*
 * Holds the apk's url and name and passes both to UserSettingsActivity.downloadApk when the user
 * confirms the update question.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ConfirmDialogFragment;

/**
 * Confirm callback of the update question: confirming starts the download.
 */
class UpdateConfirmListener implements ConfirmDialogFragment.ConfirmCallback {
    final UserSettingsActivity activity;
    final String url;
    final String name;

    UpdateConfirmListener(UserSettingsActivity activity, String url, String name) {
        this.activity = activity;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onConfirm() {
        // url and name pass through unchanged, so downloadApk sees exactly the values this
        // listener was built with.
        activity.downloadApk(url, name);
    }
}
