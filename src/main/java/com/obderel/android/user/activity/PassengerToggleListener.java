/*
 * Click handler for one passenger row that flips its checkbox and adds or removes model in
 * FlightApplyChangeActivity.selectedPassengers.
 */
package com.obderel.android.user.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import com.obderel.android.business.flight.FlightOrderPassengerModel;

class PassengerToggleListener implements View.OnClickListener {//选择乘客
    final AppCompatCheckBox checkBox;
    final FlightOrderPassengerModel model;
    final FlightApplyChangeActivity activity;

    PassengerToggleListener(FlightApplyChangeActivity activity, FlightOrderPassengerModel model, AppCompatCheckBox checkBox) {
        this.activity = activity;
        this.model = model;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // The state comes from the shared list, not the checkbox, so the two agree only while
        // nothing else changes either of them.
        if (activity.selectedPassengers.contains(model)) {//已选中则取消选中并从乘客列表移除
            checkBox.setChecked(false);
            activity.selectedPassengers.remove(model);
        } else {//未选中则选中并添加到乘客列表
            checkBox.setChecked(true);
            activity.selectedPassengers.add(model);
        }
    }
}
