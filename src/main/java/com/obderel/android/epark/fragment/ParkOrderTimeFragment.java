/*
 * Builds a one-tap list dialog of 24 hourly pick-up slots and hands the chosen slot to the
 * listener as a DateTime plus a short label. The slots are worked out fresh each time the dialog
 * is created. The list labels and the slot times come from the same array index, so the row the
 * user taps maps straight to its DateTime.
 */
package com.obderel.android.epark.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.obderel.android.R;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * Lists the pick-up times that can be booked (each whole hour from two hours ahead) and reports
 * the one picked with its time of day as text.
 */
public class ParkOrderTimeFragment extends DialogFragment {
    /**
     * Number of hourly slots offered; with the first slot two hours ahead, the last one is 25
     * hours after the current hour.
     */
    static final int SLOTS = 24;

    public interface ParkOrderTimeSelectedListener {
        void onTimeSelected(DateTime time, String text);
    }

    private ParkOrderTimeSelectedListener listener;

    public void setParkOrderTimeSelectedListener(ParkOrderTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DateTime now = DateTime.now(TimeZone.getDefault());
        // Drops minutes and seconds, then adds two hours; for example 14:37 gives a first slot of
        // 16:00, and 23:10 spills over to 01:00 the next day.
        DateTime first = new DateTime(now.getYear(), now.getMonth(), now.getDay(), now.getHour(), 0, 0, 0)
                .plus(0, 0, 0, 2, 0, 0, 0, DateTime.DayOverflow.Spillover);
        final DateTime[] times = new DateTime[SLOTS];
        String[] labels = new String[SLOTS];
        for (int i = 0; i < SLOTS; i++) {
            // Slot i is the first slot plus i hours; from a 16:00 start, index 23 is 15:00 the
            // next day.
            times[i] = first.plus(0, 0, 0, i, 0, 0, 0, DateTime.DayOverflow.Spillover);
            labels[i] = times[i].format("YYYY-MM-DD hh:mm");
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.park_choose_taking_time)
                .setItems(labels, (dialog, which) -> {
                    if (listener != null) {
                        // The full date-and-time label only fills the list; the listener gets just
                        // the time of day, such as "16:00".
                        listener.onTimeSelected(times[which], times[which].format("hh:mm"));
                    }
                })
                .create();
    }
}
