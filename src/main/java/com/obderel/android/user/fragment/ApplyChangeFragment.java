/*
 * Shows the change panel's passengers and date, and checks both before the order screen starts the
 * change. Everything but the date lives in the host activity: it fills the passenger rows, owns
 * the date picker and the selected passengers, and closes the panel. The picker's choice comes
 * back through setChangeDate.
 */
package com.obderel.android.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderel.android.R;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.user.activity.FlightOrderDetailActivity;

import hirondelle.date4j.DateTime;

/**
 * The first step of a ticket change on the flight order: which passengers, and which date. "Next"
 * hands both to the order screen, which opens the change application.
 */
public class ApplyChangeFragment extends Fragment {
    private TextView dateText;
    /**
     * Null until setChangeDate is called; "next" refuses to go on while it is.
     */
    private DateTime changeDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_change, container, false);
        // The host must be FlightOrderDetailActivity; any other activity makes this cast throw.
        final FlightOrderDetailActivity activity = (FlightOrderDetailActivity) getActivity();
        dateText = (TextView) view.findViewById(R.id.change_date);
        LinearLayout rows = (LinearLayout) view.findViewById(R.id.change_passengers);
        activity.bindChangePassengers(rows);
        dateText.setOnClickListener(v -> activity.showDatePicker());
        view.findViewById(R.id.change_close).setOnClickListener(v -> activity.closeChangePanel());
        view.findViewById(R.id.change_next).setOnClickListener(v -> {
            // Passengers are checked first, so when neither passengers nor a date are chosen, only
            // the passenger message shows.
            if (activity.selectedPassengers().isEmpty()) {
                DialogHelper.createMessageDialog(activity, getString(R.string.flight_change_no_passenger)).show();
            } else if (changeDate == null) {
                DialogHelper.createMessageDialog(activity, getString(R.string.flight_change_no_date)).show();
            } else {
                activity.startApplyChange(changeDate);
            }
        });
        // The panel lies over the order: its touches must not reach the order below.
        view.setClickable(true);
        return view;
    }

    /** Shows the chosen date's label and keeps the date for "next". */
    public void setChangeDate(String label, DateTime date) {
        this.changeDate = date;
        // Before onCreateView there is no view: the date is still kept, but the label is not
        // written.
        if (dateText != null) {
            dateText.setText(label);
        }
    }
}
