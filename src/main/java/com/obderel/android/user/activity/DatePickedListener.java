/*
 * Takes a picked date range for FlightApplyChangeActivity, keeps only its start as hopeDate, shows
 * it as year-month-day and reloads the change options.
 */
package com.obderel.android.user.activity;

import hirondelle.date4j.DateTime;

import com.obderel.android.fragment.DatePickerFragment;

class DatePickedListener implements DatePickerFragment.DateSelectListener {//日期选择
    final FlightApplyChangeActivity activity;

    DatePickedListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeSelected(DateTime start, DateTime end) {
        activity.hopeDate = start;
        activity.hopeDateTV.setText(start.format("YYYY年MM月DD日"));
        // The refresh is called after hopeDate is assigned, so the new date is already in place.
        activity.refreshChangeOptions();
    }
}
