/*
 * Holds the apk's url and name for the update dialog's button. Pressing it asks
 * UserSettingsActivity.showUpdateConfirm for confirmation, and no download starts here.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.UpdateDialogFragment;

/**
 * Update button of the update dialog: asks for confirmation before downloading.
 */
class UpdateDialogListener implements UpdateDialogFragment.UpdateCallback {
    final UserSettingsActivity activity;
    final String url;
    final String name;

    UpdateDialogListener(UserSettingsActivity activity, String url, String name) {
        this.activity = activity;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onUpdate() {
        // The same url and name move on to the confirmation step unchanged.
        activity.showUpdateConfirm(url, name);
    }
}
