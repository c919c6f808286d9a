/*
 * Shows the className of the time option at the tapped list position in
 * FlightApplyChangeActivity's desired-time text.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 时间选择
 */
class TimeSelectListener implements MaterialDialog.ListCallback {
    final FlightApplyChangeActivity activity;

    TimeSelectListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which indexes changeOptions.timeOptions directly, so the dialog items must match that
        // list's order.
        activity.hopeTimeTV.setText(activity.changeOptions.timeOptions.get(which).className);
    }
}
