/*
 * Toggles a passenger in FlightApplyChangeActivity by flipping the checkbox and updating
 * activity.selectedPassengers. The checkbox is only written here, never read.
 */
package com.obderel.android.user.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.obderel.android.business.flight.FlightOrderPassengerModel;

/**
 * 选中乘客的操作
 */
class PassengerTagToggleListener implements View.OnClickListener {
    final AppCompatCheckBox checkBox;
    final FlightOrderPassengerModel model;
    final FlightApplyChangeActivity activity;
    final View view;

    PassengerTagToggleListener(FlightApplyChangeActivity activity, View view, AppCompatCheckBox checkBox, FlightOrderPassengerModel model) {
        this.activity = activity;
        this.view = view;
        this.checkBox = checkBox;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The check and the removal use the row view's tag, but the add uses model. Repeated taps
        // alternate only when that tag is this same model.
        if (activity.selectedPassengers.contains(view.getTag())) {//已选中则取消选中并从乘客列表移除
            checkBox.setChecked(false);
            activity.selectedPassengers.remove(view.getTag());
        } else {//未选中则选中并添加到乘客列表
            checkBox.setChecked(true);
            activity.selectedPassengers.add(model);
        }
    }
}
