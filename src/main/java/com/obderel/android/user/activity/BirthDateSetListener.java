/*
 * Formats the date picked in the DatePickerDialog as year-MM-dd, stores it in the activity's
 * birthDateText and shows the same text in mBirthDay.
 */
package com.obderel.android.user.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    final UserInfoModifyActivity activity;

    BirthDateSetListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month;
        String day;
        // DatePicker months start at zero, so one is added: a pick of month index 5 becomes 6 and
        // is padded to "06".
        int temMonth = monthOfYear + 1;
        if (temMonth >= 10) {
            month = "" + temMonth;
        } else {
            month = "0" + temMonth;
        }

        // Days below 10 get a leading zero, so month index 11 with day 3 produces the suffix
        // "-12-03".
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = "" + dayOfMonth;
        }
        this.activity.birthDateText = year + "-" + month + "-" + day;
        this.activity.mBirthDay.setText(this.activity.birthDateText);
    }
}
