/*
 * Builds a row of day buttons from today onward and reports a tapped day to its listener as a
 * range that starts and ends on that day. Tapping only reports: the highlight follows
 * selectedDate, which changes only through setSelectedDate, so a host that wants the tapped day
 * marked must call it. Each button's tag holds its full date, which showSelection matches against
 * the selected date to mark one button. Reset clears the selection and asks the host to reload.
 */
package com.obderel.android.epark.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderel.android.R;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * A row of the coming days to pick one from, and a reset that clears the pick. A picked day is
 * reported as a range of that one day.
 */
public class ParkDateSelectFragment extends Fragment {
    /**
     * i runs from 0 to 6, so the row covers today and the six days after it.
     */
    static final int DAYS = 7;

    public interface DateRangeSelectedListener {
        void onDateRangeSelected(DateTime start, DateTime end);
    }

    public interface DateRangeResetListener {
        void onReload();
    }

    private DateRangeSelectedListener selectedListener;
    private DateRangeResetListener resetListener;
    private DateTime selectedDate;
    private LinearLayout dates;

    public void setDateRangeSelectedListener(DateRangeSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setDateRangeResetListener(DateRangeResetListener listener) {
        this.resetListener = listener;
    }

    public DateTime getSelectedDate() {
        return selectedDate;
    }

    /**
     * May be called before the view exists; the value is kept and applied when onCreateView calls
     * showSelection.
     */
    public void setSelectedDate(DateTime date) {
        this.selectedDate = date;
        showSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_park_date_select, container, false);
        dates = (LinearLayout) root.findViewById(R.id.park_dates);
        DateTime today = DateTime.today(TimeZone.getDefault());
        for (int i = 0; i < DAYS; i++) {
            // A final copy per iteration, so each listener reports its own day.
            final DateTime day = today.plusDays(i);
            TextView view = (TextView) inflater.inflate(R.layout.item_park_date, dates, false);
            // The label leaves out the year, so the tag keeps the full date to tell the days
            // apart.
            view.setText(day.format("MM-DD"));
            view.setTag(day.format("YYYY-MM-DD"));
            view.setOnClickListener(v -> {
                if (selectedListener != null) {
                    selectedListener.onDateRangeSelected(day, day);
                }
            });
            dates.addView(view);
        }
        root.findViewById(R.id.park_date_reset).setOnClickListener(v -> {
            setSelectedDate(null);
            if (resetListener != null) {
                resetListener.onReload();
            }
        });
        showSelection();
        return root;
    }

    private void showSelection() {
        // Before onCreateView there are no buttons to mark.
        if (dates == null) {
            return;
        }
        // A null selection gives a null string, and equals with null is false, so no button is
        // marked. Formatting to a date string compares by day only, so any time part of
        // selectedDate doesn't matter.
        String picked = selectedDate == null ? null : selectedDate.format("YYYY-MM-DD");
        for (int i = 0; i < dates.getChildCount(); i++) {
            View day = dates.getChildAt(i);
            day.setSelected(day.getTag().equals(picked));
        }
    }
}
