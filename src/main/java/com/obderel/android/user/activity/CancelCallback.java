package com.obderel.android.user.activity;

import com.obderel.android.fragment.DatePickerFragment;

/**
 * Closes the date picker without changing any date.
 */
class CancelCallback implements DatePickerFragment.CancelListener {

    final FlightOrderDetailActivity activity;

    CancelCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCancelled() {
        activity.dismissDatePicker();
    }
}
