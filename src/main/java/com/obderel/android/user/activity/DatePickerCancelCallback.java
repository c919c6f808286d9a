/*
 * Cancel listener that forwards a date picker cancel to
 * FlightOrderDetailActivity.dismissDatePicker and does nothing else.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.DatePickerFragment;

/**
 * Closes the date picker without changing any date.
 */
class DatePickerCancelCallback implements DatePickerFragment.CancelListener {

    final FlightOrderDetailActivity activity;

    DatePickerCancelCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCancelled() {
        activity.dismissDatePicker();
    }
}
