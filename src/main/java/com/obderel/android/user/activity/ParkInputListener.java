/*
 * Sends the text entered in the park input dialog to the activity's inputHandler, and only after
 * that closes the dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.epark.fragment.ParkInputDialogFragment.ParkInputCallback;

class ParkInputListener implements ParkInputCallback {
    ParkOrderDetailActivity activity;

    ParkInputListener(ParkOrderDetailActivity poActivity) {
        activity = poActivity;
    }

    @Override
    public void onInput(String input) {
        activity.inputHandler.handleInput(input);
        activity.dismissInputDialog();
    }
}
