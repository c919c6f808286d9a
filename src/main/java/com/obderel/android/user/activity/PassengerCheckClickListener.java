/*
 * Click handler for one passenger row on the train order detail screen. Each click toggles the
 * row's radio button, keeps the activity's shared selectedPassengers list in step with it, and
 * then redraws the passenger views.
 */
package com.obderel.android.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.obderel.android.business.train.TrainOrderPassengerModel;
import com.obderel.android.widget.RadioButton;

import java.util.ArrayList;

class PassengerCheckClickListener implements View.OnClickListener {
    final TrainOrderDetailActivity activity;
    final RadioButton checkBox;
    final TrainOrderPassengerModel passenger;
    final LinearLayout layout;
    final ArrayList passengers;

    PassengerCheckClickListener(TrainOrderDetailActivity activity, RadioButton checkBox, TrainOrderPassengerModel passenger, LinearLayout layout, ArrayList passengers) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.passenger = passenger;
        this.layout = layout;
        this.passengers = passengers;
    }

    @Override
    public void onClick(View v) {
        // The button's current state sets the direction: a checked row is unchecked and its
        // passenger removed, while an unchecked row is checked and its passenger added.
        if (this.checkBox.isChecked()) {
            this.checkBox.setChecked(false);
            this.activity.selectedPassengers.remove(this.passenger);
        } else {
            this.checkBox.setChecked(true);
            this.activity.selectedPassengers.add(this.passenger);
        }
        // Runs on both paths so the layout matches the new selection.
        this.activity.updatePassengerViews(this.layout, this.passengers);
    }
}
