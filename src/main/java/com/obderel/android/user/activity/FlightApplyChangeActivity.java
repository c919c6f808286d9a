/*
 * Collects a flight change application and sends it with UserService. onCreate reads the intent
 * extras, builds one checkable row per passenger with the ids in selectedPassengerIds preselected,
 * wires the pickers and fetches change options for hopeDate. Airline, class and time are picked
 * from changeOptions into their labels, and submit reads those label texts back as the values to
 * send. refreshChangeOptions clears all three and fetches again. submit needs at least one
 * passenger and all four fields before it shows a blocking progress dialog, and it finishes with
 * RESULT_OK on success.
 */
package com.obderel.android.user.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.BaseActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.business.flight.ChangeAirlineOption;
import com.obderel.android.business.flight.ChangeClassOption;
import com.obderel.android.business.flight.FlightOrderPassengerModel;
import com.obderel.android.business.flight.GetChangeOptionsResponse;
import com.obderel.android.fragment.DatePickerFragment;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.user.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * The change application of a flight order: the passengers (as chosen on the order), the wished
 * date, and an airline, class and departure time among those the server offers for that date.
 * Opened with the extras orderId, passengers, selectedPassengerIds and hopeDate.
 */
public class FlightApplyChangeActivity extends BaseActivity {
    TextView hopeDateTV;
    TextView hopeAirlineTV;
    TextView hopeClassTV;
    TextView hopeTimeTV;
    /**
     * Null when the hopeDate extra is absent; then no options are fetched and submit refuses.
     */
    DateTime hopeDate;
    String orderId;
    /**
     * Null until the options request succeeds, and again after each refresh; the three picker
     * labels ignore taps while it is null.
     */
    GetChangeOptionsResponse changeOptions;
    /**
     * Sent as is to applyChange; submit refuses while it is empty.
     */
    final ArrayList<FlightOrderPassengerModel> selectedPassengers = new ArrayList<>();

    private UserService userService;
    private DatePickerFragment datePicker;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_apply_change);
        // A UserService of its own, built over the application's shared remote service.
        userService = new UserService(MiutripApplication.getInstance().getRemoteService());
        hopeDateTV = (TextView) findViewById(R.id.hope_date);
        hopeAirlineTV = (TextView) findViewById(R.id.hope_airline);
        hopeClassTV = (TextView) findViewById(R.id.hope_class);
        hopeTimeTV = (TextView) findViewById(R.id.hope_time);
        orderId = getIntent().getStringExtra("orderId");
        hopeDate = (DateTime) getIntent().getSerializableExtra("hopeDate");
        ArrayList<FlightOrderPassengerModel> passengers =
            (ArrayList<FlightOrderPassengerModel>) getIntent().getSerializableExtra("passengers");
        // With the extra absent, no passenger starts selected.
        ArrayList<String> chosenIds = getIntent().getStringArrayListExtra("selectedPassengerIds");
        LinearLayout rows = (LinearLayout) findViewById(R.id.change_passenger_rows);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Rows and selection hold the same instances: the toggles compare by identity.
        for (FlightOrderPassengerModel model : passengers) {
            View row = inflater.inflate(R.layout.item_flight_change_passenger, rows, false);
            AppCompatCheckBox checkBox = (AppCompatCheckBox) row.findViewById(R.id.change_passenger_check);
            ((TextView) row.findViewById(R.id.change_passenger_name)).setText(model.passengerName);
            // Preselection matches on passengerId; for example, ids ["p1"] selects only the row
            // whose passengerId is p1.
            if (chosenIds != null && chosenIds.contains(model.passengerId)) {
                selectedPassengers.add(model);
            }
            // The check state is read from the selection list, so it agrees with what submit will
            // send.
            checkBox.setChecked(selectedPassengers.contains(model));
            row.setTag(model);
            // The row and its box toggle the same model; the row listener is also handed the box.
            row.setOnClickListener(new PassengerTagToggleListener(this, row, checkBox, model));
            checkBox.setOnClickListener(new PassengerToggleListener(this, model, checkBox));
            rows.addView(row);
        }
        if (hopeDate != null) {
            // The date4j tokens format year, month and day, zero-padded, around the literal
            // characters.
            hopeDateTV.setText(hopeDate.format("YYYY年MM月DD日"));
        }
        hopeDateTV.setOnClickListener(v -> showDatePicker());
        hopeAirlineTV.setOnClickListener(v -> {
            if (changeOptions != null) {
                List<String> names = new ArrayList<>();
                // Airline names are collected by hand because the names helper takes only
                // ChangeClassOption lists.
                for (ChangeAirlineOption o : changeOptions.airlineOptions) {
                    names.add(o.airlineName);
                }
                showChoices(R.string.flight_change_airline, names, new AirlineSelectListener(this));
            }
        });
        hopeClassTV.setOnClickListener(v -> {
            if (changeOptions != null) {
                // The same helper serves the time options below, so those are ChangeClassOption
                // items shown by className.
                showChoices(R.string.flight_change_class, names(changeOptions.classOptions), new ClassSelectListener(this));
            }
        });
        hopeTimeTV.setOnClickListener(v -> {
            if (changeOptions != null) {
                showChoices(R.string.flight_change_time, names(changeOptions.timeOptions), new TimeSelectListener(this));
            }
        });
        findViewById(R.id.change_submit).setOnClickListener(v -> submit());
        refreshChangeOptions();
    }

    private static List<String> names(List<ChangeClassOption> options) {
        List<String> names = new ArrayList<>();
        for (ChangeClassOption o : options) {
            names.add(o.className);
        }
        return names;
    }

    private void showChoices(int titleRes, List<String> names, MaterialDialog.ListCallback callback) {
        // An empty list gets a notice instead of an empty picker.
        if (names.isEmpty()) {
            DialogHelper.createMessageDialog(this, getString(R.string.flight_change_no_options)).show();
            return;
        }
        new MaterialDialog.Builder(this).title(titleRes).items(names).itemsCallback(callback).show();
    }

    void showDatePicker() {
        // A new picker every time; the field keeps only the latest one.
        datePicker = new DatePickerFragment();
        datePicker.setInitialDate(hopeDate);
        // Dates before today in the device time zone cannot be picked.
        datePicker.setMinDate(DateTime.today(TimeZone.getDefault()));
        datePicker.setDateSelectListener(new DatePickedListener(this));
        datePicker.setCancelListener(new DialogRefreshListener(this));
        datePicker.show(getFragmentManager(), "DatePickerFragment");
    }

    /** Asks the server what the order can be changed to on hopeDate; the earlier choices are cleared. */
    void refreshChangeOptions() {
        // Cleared before the date check, so with no date the labels stay empty and the pickers
        // stay inert.
        changeOptions = null;
        hopeAirlineTV.setText("");
        hopeClassTV.setText("");
        hopeTimeTV.setText("");
        if (hopeDate == null) {
            return;
        }
        // The date is sent with the YYYY-MM-DD pattern. An error message is passed through
        // String.valueOf, so a null message shows as the text null.
        userService.getChangeOptions(orderId, hopeDate.format("YYYY-MM-DD")).subscribe(
            response -> changeOptions = response,
            e -> DialogHelper.createMessageDialog(this, String.valueOf(e.getMessage())).show());
    }

    void submit() {
        // The label texts are the chosen values, so an empty label means that option was not
        // picked.
        String airline = hopeAirlineTV.getText().toString();
        String className = hopeClassTV.getText().toString();
        String time = hopeTimeTV.getText().toString();
        if (selectedPassengers.isEmpty()) {
            DialogHelper.createMessageDialog(this, getString(R.string.flight_change_no_passenger)).show();
            return;
        }
        if (hopeDate == null || airline.isEmpty() || className.isEmpty() || time.isEmpty()) {
            DialogHelper.createMessageDialog(this, getString(R.string.flight_change_incomplete)).show();
            return;
        }
        final ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.setMessage(getString(R.string.flight_change_submitting));
        // Not cancelable; it closes on success or turns into an error on failure.
        pd.setCancelable(false);
        pd.show(getFragmentManager(), "ProgressDialogFragment");
        // On success the dialog is dismissed allowing state loss, RESULT_OK is set and the screen
        // finishes; on error the dialog shows the message and the screen stays.
        userService.applyChange(orderId, selectedPassengers, hopeDate.format("YYYY-MM-DD"), airline, className, time).subscribe(r -> {
            pd.dismissAllowingStateLoss();
            setResult(RESULT_OK);
            finish();
        }, e -> pd.showError(String.valueOf(e.getMessage())));
    }
}
