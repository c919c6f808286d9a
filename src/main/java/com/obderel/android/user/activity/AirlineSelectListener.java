/*
 * Shows the name of the airline option at the tapped list position in FlightApplyChangeActivity's
 * desired-airline text.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 航空公司选择
 */
class AirlineSelectListener implements MaterialDialog.ListCallback {
    final FlightApplyChangeActivity activity;

    AirlineSelectListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which indexes changeOptions.airlineOptions directly, so the dialog must list its items
        // in that same order.
        activity.hopeAirlineTV.setText(activity.changeOptions.airlineOptions.get(which).airlineName);
    }
}
