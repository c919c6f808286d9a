/*
 * Applies a date range picked in ParkDateSelectFragment. Only the start is kept, on the activity
 * and in its date selector, and the activity then reloads. The end date is ignored.
 */
package com.obderel.android.user.activity;

import com.obderel.android.epark.fragment.ParkDateSelectFragment;

import hirondelle.date4j.DateTime;

class ParkDateRangeListener implements ParkDateSelectFragment.DateRangeSelectedListener {
    final ParkOrderDetailActivity activity;
    ParkDateRangeListener(ParkOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onDateRangeSelected(DateTime start, DateTime end)
    {
        this.activity.selectedDate = start;
        this.activity.dateSelector.setSelectedDate(start);
        this.activity.reload();
    }
}
