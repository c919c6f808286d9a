/*
 * Shows the name of the class option at the tapped list position in FlightApplyChangeActivity's
 * desired-class text.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 舱位选择
 */
class ClassSelectListener implements MaterialDialog.ListCallback {
    final FlightApplyChangeActivity activity;

    ClassSelectListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which indexes changeOptions.classOptions directly, so the dialog items must follow that
        // list's order.
        activity.hopeClassTV.setText(activity.changeOptions.classOptions.get(which).className);
    }
}
