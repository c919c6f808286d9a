/*
 * Each tap toggles one passenger in FlightOrderDetailActivity.selectedPassengers. The activity's
 * static refreshPassengerRows then redraws the rows in the given layout, using the list supplied
 * at construction.
 */
package com.obderel.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.obderel.android.business.flight.FlightOrderPassengerModel;

import java.util.ArrayList;

class OrderPassengerSelectListener implements View.OnClickListener {//选择乘客
    final FlightOrderPassengerModel model;
    final LinearLayout layout;
    /**
     * Raw list passed in as bannedPassengerModels; it is only forwarded to refreshPassengerRows.
     */
    final ArrayList list;
    final FlightOrderDetailActivity activity;

    OrderPassengerSelectListener(FlightOrderDetailActivity flightOrderDetailActivity, FlightOrderPassengerModel flightOrderPassengerModel, LinearLayout linearLayout, ArrayList bannedPassengerModels) {
        this.activity = flightOrderDetailActivity;
        this.model = flightOrderPassengerModel;
        this.layout = linearLayout;
        this.list = bannedPassengerModels;
    }

    @Override
    public void onClick(View v) {
        // contains and remove go through the model's equals, so taps alternate: the first removes
        // a selected passenger and the next adds it back.
        if (this.activity.selectedPassengers.contains(this.model)) {
            this.activity.selectedPassengers.remove(this.model);
        } else {
            this.activity.selectedPassengers.add(this.model);
        }
        // Rows are redrawn after the list changes, so they reflect the new selection.
        FlightOrderDetailActivity.refreshPassengerRows(this.activity, this.layout, this.list);
    }
}
