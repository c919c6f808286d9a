/*
 * Runs performLogout when the user confirms the logout question; only the confirm path is handled
 * here.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.ConfirmDialogFragment;

/**
 * Confirm callback of the logout question: confirming logs out.
 */
class LogoutConfirmListener implements ConfirmDialogFragment.ConfirmCallback {
    final UserSettingsActivity activity;

    LogoutConfirmListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.performLogout();
    }
}
