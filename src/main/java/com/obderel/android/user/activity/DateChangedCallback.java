/*
 * Date picker listener for the flight order screen. It forwards the chosen start date to the open
 * change form, which it finds by tag, then closes the picker.
 */
package com.obderel.android.user.activity;

import android.app.Fragment;

import com.obderel.android.fragment.DatePickerFragment;
import com.obderel.android.user.fragment.ApplyChangeFragment;

import hirondelle.date4j.DateTime;

class DateChangedCallback implements DatePickerFragment.DateSelectListener {

    final FlightOrderDetailActivity activity;

    DateChangedCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeSelected(DateTime start, DateTime end) {

        final Fragment changeFragment = activity.getFragmentManager()
            .findFragmentByTag(FlightOrderDetailActivity.CHANGE_FRAGMENT_TAG);

        // If no change form is attached under CHANGE_FRAGMENT_TAG, the date is dropped. The end
        // date is not used. The start is passed both as formatted text and as the DateTime itself.
        if (changeFragment != null) {
            ((ApplyChangeFragment)changeFragment).setChangeDate(
                start.format("YYYY年MM月DD日"), start);
        }

        // The picker is closed in both cases.
        activity.dismissDatePicker();
    }
}
