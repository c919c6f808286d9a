/*
 * Wraps a platform DatePicker in an AlertDialog and reports exactly one outcome: a date, or a
 * cancel. The initial and minimum dates are read once, when the dialog is built. OK and the public
 * select both go through select, while the Cancel button and onCancel both go through cancel. The
 * shared reported flag makes sure the first outcome wins and any later one is ignored.
 */
package com.obderel.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.obderel.android.R;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * Picks a date. OK reports it to the DateSelectListener (as the start and the end of a one-day
 * range); Cancel, Back or a tap outside report to the CancelListener.
 */
public class DatePickerFragment extends DialogFragment {

    public interface DateSelectListener {
        void onDateRangeSelected(DateTime start, DateTime end);
    }

    public interface CancelListener {
        void onCancelled();
    }

    private DateSelectListener dateSelectListener;
    private CancelListener cancelListener;
    private DateTime initialDate;
    private DateTime minDate;
    private DatePicker datePicker;
    /**
     * Set by the first select or cancel; it blocks a second report, for example a cancel arriving
     * after OK.
     */
    private boolean reported;

    public void setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    /** The date shown first; today when not set. */
    public void setInitialDate(DateTime date) {
        this.initialDate = date;
    }

    /** The earliest date that can be picked; none when not set. */
    public void setMinDate(DateTime date) {
        this.minDate = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The date is taken as today in the device's default time zone when no initial date was
        // set.
        DateTime shown = initialDate != null ? initialDate : DateTime.today(TimeZone.getDefault());
        datePicker = new DatePicker(getActivity());
        // date4j months run 1 to 12 and DatePicker months run 0 to 11, so March (3) is passed as
        // 2; no change listener is needed because the date is read when OK is pressed.
        datePicker.init(shown.getYear(), shown.getMonth() - 1, shown.getDay(), null);
        if (minDate != null) {
            // DatePicker takes its minimum as epoch milliseconds, so the date4j value is converted
            // in the default time zone.
            datePicker.setMinDate(minDate.getMilliseconds(TimeZone.getDefault()));
        }
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Adds 1 to turn the picker's 0-based month back into date4j's 1 to 12, so
                        // 2 becomes March.
                        select(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button dismisses without going through onCancel, so it
                        // reports the cancel itself.
                        cancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Called for Back or a tap outside; it reports through the same one-shot path as the
        // Cancel button.
        cancel();
    }

    /** Reports the date as picked on the dialog (also what OK does with the picker's date). */
    public void select(int year, int month, int day) {
        if (reported) {
            return;
        }
        reported = true;
        // A date with no time part, passed as both the start and the end of the range.
        DateTime date = DateTime.forDateOnly(year, month, day);
        if (dateSelectListener != null) {
            dateSelectListener.onDateRangeSelected(date, date);
        }
    }

    private void cancel() {
        if (reported) {
            return;
        }
        reported = true;
        if (cancelListener != null) {
            cancelListener.onCancelled();
        }
    }
}
