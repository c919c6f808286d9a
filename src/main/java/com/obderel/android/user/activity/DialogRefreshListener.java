/*
 * When the date picker is cancelled, asks FlightApplyChangeActivity to reload its change options
 * anyway, as a date pick would.
 */
package com.obderel.android.user.activity;

import com.obderel.android.fragment.DatePickerFragment;

class DialogRefreshListener implements DatePickerFragment.CancelListener {//刷新取消
    final FlightApplyChangeActivity activity;

    DialogRefreshListener(FlightApplyChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.refreshChangeOptions();
    }
}
