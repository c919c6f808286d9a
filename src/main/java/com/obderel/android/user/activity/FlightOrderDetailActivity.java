/*
 * Shows one flight order and runs the actions on it. Loading goes through the Bus: reload shows a
 * loading view whose TAG event makes onRefreshEvent ask UserService for the order, which arrives
 * in OrderLoadCallback. bindOrder prepares a loaded order and updateViews draws orderModel. The
 * return dialog and the change panel share selectedPassengers, bannedPassengers and
 * choosingForReturn, and both build their checkbox rows with showPassengerRows, so each entry
 * point clears the selection and sets the mode first. Cancel, return and pay reload on success; a
 * change goes through FlightApplyChangeActivity and reloads when it answers RESULT_OK.
 */
package com.obderel.android.user.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.GetApprovalIDByOrderIDRequest;
import com.obderel.android.business.flight.ChangeModel;
import com.obderel.android.business.flight.FlightOrderModel;
import com.obderel.android.business.flight.FlightOrderPassengerModel;
import com.obderel.android.fragment.ConfirmDialogFragment;
import com.obderel.android.fragment.DatePickerFragment;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.user.fragment.ApplyChangeFragment;
import com.obderel.android.user.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import butterknife.ButterKnife;
import hirondelle.date4j.DateTime;

/**
 * One flight order, opened with the extra "orderId": its state, flight, passengers and change
 * records, and the cancel, pay, return, change and approval actions its state allows.
 */
public class FlightOrderDetailActivity extends BaseActivity {
    /** The Bus event of this screen's loading view (RefreshListener uses it too). */
    static final String TAG = "FlightOrderDetailActivity";
    /**
     * The change panel fragment is added, found and removed under this tag, which keeps at most
     * one panel at a time.
     */
    static final String CHANGE_FRAGMENT_TAG = "ApplyChangeFragment";
    /**
     * Request code of the change application; a RESULT_OK answer reloads the order.
     */
    static final int REQUEST_APPLY_CHANGE = 100;
    /** The trade source of flight tickets ("机票") for the payment calls. */
    static final int TRADE_SOURCE_FLIGHT = 1;

    /**
     * Not assigned in this class; onCreate's inject call runs before any request that uses it.
     */
    UserService userService;
    /**
     * updateViews, the row builders and every action read this order, so none of them may run
     * before it is set.
     */
    FlightOrderModel orderModel;
    /**
     * From the "orderId" extra and used only to load the order; the actions use orderModel.id
     * instead.
     */
    String orderId;
    String approvalId;
    /** The order being paid. */
    String payOrderId;
    PayManager payManager;

    View cancelBtn;
    View payBtn;
    View changeBtn;
    View returnBtn;
    View approvalBtn;
    SwipeRefreshLayout swipeRefreshLayout;

    /** Passengers ticked in the return dialog or the change panel. */
    final ArrayList<FlightOrderPassengerModel> selectedPassengers = new ArrayList<>();
    /** The return dialog's rows fill selectedPassengers, so the return reads that same list. */
    final List<FlightOrderPassengerModel> returnSelections = selectedPassengers;
    /** Passengers that can no longer be returned or changed (returned, or a change under way). */
    final ArrayList<FlightOrderPassengerModel> bannedPassengers = new ArrayList<>();
    /** Whether the passenger rows being built belong to the return dialog (else the change panel). */
    private boolean choosingForReturn;

    private TextView statusText;
    private TextView flightText;
    private TextView amountText;
    private LinearLayout passengerRows;
    private LinearLayout changeRows;
    private DatePickerFragment datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before reload, whose loading event makes the first order request
        // through userService.
        MiutripApplication.getInstance().getComponent().inject(this);
        setContentView(R.layout.activity_flight_order_detail);
        ButterKnife.bind(this);
        statusText = (TextView) findViewById(R.id.flight_order_status);
        flightText = (TextView) findViewById(R.id.flight_order_flight);
        amountText = (TextView) findViewById(R.id.flight_order_amount);
        passengerRows = (LinearLayout) findViewById(R.id.flight_order_passengers);
        changeRows = (LinearLayout) findViewById(R.id.flight_order_changes);
        findViewById(R.id.flight_service_phone).setOnClickListener(v -> callService());
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        orderId = getIntent().getStringExtra("orderId");
        // Registration must come before reload, or the loading view's TAG event would reach no
        // receiver and the order would never load.
        Bus.getDefault().register(this);
        reload();
    }

    @Override
    protected void onDestroy() {
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String posted on the Bus but acts on only two values; all other strings are
     * ignored.
     */
    @BusReceiver
    public void onRefreshEvent(String event) {
        if (TAG.equals(event)) {
            // OrderLoadCallback receives the order and RequestErrorCallback receives any failure.
            userService.getFlightOrder(orderId).subscribe(new OrderLoadCallback(this), new RequestErrorCallback(this));
        } else if ("paySuccess".equals(event)) {
            // A change fee was paid on the change record's screen.
            reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful change application reloads; a cancelled one leaves the order as drawn.
        if (requestCode == REQUEST_APPLY_CHANGE && resultCode == RESULT_OK) {
            reload();
        }
    }

    // ---- loading ----

    /** Covers the order with the loading view, which posts TAG on the Bus: onRefreshEvent loads. */
    void reload() {
        // The loading fragment in loading_container is what triggers the fetch, so reload sends no
        // request itself.
        showLoadingFragment(R.id.loading_container, TAG, ContextCompat.getColor(this, R.color.blue));
    }

    /** Prepares the loaded order: selections start empty, the banned passengers are worked out. */
    void bindOrder(FlightOrderModel order) {
        // Both lists are rebuilt on every load, so no entries from an earlier copy of the order
        // remain.
        selectedPassengers.clear();
        bannedPassengers.clear();
        // Null lists become empty ones, so updateViews and the row builders can loop without null
        // checks.
        if (order.passengers == null) {
            order.passengers = new ArrayList<>();
        }
        if (order.changes == null) {
            order.changes = new ArrayList<>();
        }
        for (FlightOrderPassengerModel p : order.passengers) {
            // A passenger is banned when returned or in the middle of a change: with A returned, B
            // changing and C neither, bannedPassengers becomes [A, B].
            if (p.returned || p.changing) {
                bannedPassengers.add(p);
            }
        }
    }

    /**
     * Draws orderModel rather than an argument, so orderModel must already hold the order that
     * bindOrder prepared; all rows are removed and rebuilt on every call.
     */
    void updateViews() {
        FlightOrderModel order = orderModel;
        statusText.setText(order.statusText);
        flightText.setText(getString(R.string.flight_order_flight, order.airlineName, order.flightNo,
            order.fromCity, order.toCity, order.departTime, order.arriveTime, order.className));
        amountText.setText(getString(R.string.flight_order_amount, order.amount));
        passengerRows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < order.passengers.size(); i++) {
            FlightOrderPassengerModel p = order.passengers.get(i);
            TextView row = (TextView) inflater.inflate(R.layout.item_flight_order_row, passengerRows, false);
            row.setText(p.passengerName + "  " + passengerState(p));
            // The row's index in order.passengers is stored as its tag for TagClickListener.
            row.setTag(i);
            row.setOnClickListener(new TagClickListener(this));
            passengerRows.addView(row);
        }
        changeRows.removeAllViews();
        for (ChangeModel change : order.changes) {
            TextView row = (TextView) inflater.inflate(R.layout.item_flight_order_row, changeRows, false);
            row.setText(getString(R.string.flight_change_row, change.changeDate, change.airlineName, change.timeName,
                getString(change.paid ? R.string.flight_change_paid : R.string.flight_change_unpaid)));
            row.setOnClickListener(new ChangeInfoClickListener(this, change));
            changeRows.addView(row);
        }
        boolean unpaid = order.status == FlightOrderModel.STATUS_UNPAID;
        boolean ticketed = order.status == FlightOrderModel.STATUS_TICKETED;
        // bannedPassengers is built by bindOrder from these same passengers. With 3 passengers and
        // 1 banned, 1 < 3 shows change and return; with all 3 banned, both buttons hide.
        boolean anyOpen = bannedPassengers.size() < order.passengers.size();
        cancelBtn.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        payBtn.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        changeBtn.setVisibility(ticketed && anyOpen ? View.VISIBLE : View.GONE);
        returnBtn.setVisibility(ticketed && anyOpen ? View.VISIBLE : View.GONE);
        approvalBtn.setVisibility(order.hasApproval ? View.VISIBLE : View.GONE);
    }

    /**
     * Returned takes precedence over changing. A passenger with neither gets an empty string, so
     * the row shows only the name and two spaces.
     */
    private String passengerState(FlightOrderPassengerModel p) {
        if (p.returned) {
            return getString(R.string.flight_passenger_returned);
        }
        return p.changing ? getString(R.string.flight_passenger_changing) : "";
    }

    /** A passenger row of the order was tapped: its ticket. */
    void onItemClick(int position) {
        // position indexes order.passengers, the same list in the same order that updateViews used
        // to build the rows.
        FlightOrderPassengerModel p = orderModel.passengers.get(position);
        DialogHelper.createMessageDialog(this, getString(R.string.flight_ticket_detail, p.passengerName,
            p.ticketNo, passengerState(p))).show();
    }

    // ---- passenger rows of the return dialog and the change panel ----

    static void refreshPassengerRows(FlightOrderDetailActivity activity, LinearLayout rows, ArrayList banned) {
        activity.showPassengerRows(rows, banned);
    }

    /**
     * Rebuilds one checkbox per passenger on every call. A row's tick comes from
     * selectedPassengers, and its listener comes from the banned list and choosingForReturn, so
     * the mode must be set before the call.
     */
    private void showPassengerRows(LinearLayout rows, ArrayList banned) {
        rows.removeAllViews();
        for (FlightOrderPassengerModel p : orderModel.passengers) {
            AppCompatCheckBox row = new AppCompatCheckBox(this);
            row.setText(p.passengerName);
            // contains uses equals on the models in orderModel, so ticks survive every rebuild of
            // the rows.
            row.setChecked(selectedPassengers.contains(p));
            if (banned.contains(p)) {
                row.setText(p.passengerName + "  " + passengerState(p));
                // Banned rows are dimmed to 40% opacity and get NoOpClickListener instead of a
                // selecting listener.
                row.setAlpha(0.4f);
                row.setOnClickListener(new NoOpClickListener(this));
            } else if (choosingForReturn) {
                row.setOnClickListener(new OrderPassengerSelectListener(this, p, rows, banned));
            } else {
                row.setOnClickListener(new OrderPassengerToggleListener(this, p, rows, banned));
            }
            rows.addView(row);
        }
    }

    // ---- cancel ----

    void cancelFlight() {
        // This only asks for confirmation; the request itself is sent in handleConfirm, reached
        // through FlightCancelConfirmListener.
        ConfirmDialogFragment confirm = new ConfirmDialogFragment();
        confirm.setMessage(getString(R.string.flight_cancel_confirm));
        confirm.setConfirmCallback(new FlightCancelConfirmListener(this));
        confirm.show(getFragmentManager(), "ConfirmDialogFragment");
    }

    void handleConfirm() {
        final ProgressDialogFragment pd = showProgress(R.string.flight_cancelling);
        // On success the order reloads so the buttons follow the new status; on failure the
        // progress dialog shows the reason and nothing reloads.
        userService.cancelFlightOrder(orderModel.id).subscribe(r -> {
            pd.showSuccess(getString(R.string.flight_cancel_success));
            reload();
        }, e -> pd.showError(errorText(e)));
    }

    // ---- pay ----

    /** Lists the payment methods the order allows; OrderPaymentMethodCallback offers them. */
    void payFlight(View view) {
        // A local snapshot ties the id, the expense type and the method callback to one order,
        // even if orderModel is replaced during the fetch.
        FlightOrderModel order = orderModel;
        // Set before the fetch, so it already names this order when the result callback runs.
        payOrderId = order.id;
        payManager = new PayManager(this);
        payManager.setResultCallback(new OrderPayResultCallback(this));
        ProgressDialogFragment pd = showProgress(R.string.flight_pay_loading);
        payManager.screenProgress = pd;
        // The flag is true only for expense type "PUB". The callback receives the progress dialog,
        // the manager and the order snapshot.
        payManager.fetchPaymentMethods("PUB".equals(order.expensesType), TRADE_SOURCE_FLIGHT,
            new OrderPaymentMethodCallback(this, pd, payManager, order));
    }

    void onPaySucceed() {
        DialogHelper.createMessageDialog(this, getString(R.string.pay_succeed)).show();
        // The caller receives RESULT_OK, and the reload shows the order's new status.
        setResult(RESULT_OK);
        reload();
    }

    // ---- return ----

    void returnTicket() {
        // Both resets must come before refreshPassengerRows: the dialog opens with nothing ticked,
        // and its rows use the return listener.
        selectedPassengers.clear();
        choosingForReturn = true;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_flight_return, null);
        EditText remarkInput = (EditText) view.findViewById(R.id.flight_return_remark);
        LinearLayout rows = (LinearLayout) view.findViewById(R.id.flight_return_passengers);
        rows.setOnTouchListener(new NoOpTouchListener(this));
        // bannedPassengers makes returned or changing passengers appear dimmed and without a
        // selecting listener.
        refreshPassengerRows(this, rows, bannedPassengers);
        // autoDismiss(false) keeps the dialog open when a button is pressed. applyReturn dismisses
        // it only after the server accepts the return, so a failure leaves the choices in place.
        new MaterialDialog.Builder(this)
            .title(R.string.flight_return_title)
            .customView(view, true)
            .positiveText(R.string.confirm)
            .negativeText(R.string.cancel)
            .autoDismiss(false)
            .callback(new RemarkDialogCallback(this, remarkInput))
            .show();
    }

    void applyReturn(String remark, final MaterialDialog dialog) {
        final ProgressDialogFragment pd = showProgress(R.string.flight_returning);
        // The selection is copied, so clearing selectedPassengers later, which returnSelections
        // shares, cannot alter the list handed to the service.
        userService.returnTickets(orderModel.id, new ArrayList<>(returnSelections), remark).subscribe(r -> {
            dialog.dismiss();
            pd.showSuccess(getString(R.string.flight_return_success));
            reload();
        }, e -> pd.showError(errorText(e)));
    }

    // ---- change ----

    void changeTicket() {
        // Change mode: nothing is ticked, and the rows the panel builds through
        // bindChangePassengers get the toggle listener.
        selectedPassengers.clear();
        choosingForReturn = false;
        FragmentManager fm = getFragmentManager();
        Fragment old = fm.findFragmentByTag(CHANGE_FRAGMENT_TAG);
        // Any existing panel is removed first, so a second tap replaces the panel instead of
        // stacking two under one tag.
        if (old != null) {
            fm.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        fm.beginTransaction().add(R.id.change_container, new ApplyChangeFragment(), CHANGE_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** The passengers ticked so far. */
    public List<FlightOrderPassengerModel> selectedPassengers() {
        // Returns the live field, not a copy, so the caller reads and can alter the same selection
        // that the rows use.
        return selectedPassengers;
    }

    /** The change panel's passenger rows. */
    public void bindChangePassengers(LinearLayout rows) {
        // Rows get the change listener as long as changeTicket set the mode last.
        refreshPassengerRows(this, rows, bannedPassengers);
    }

    public void showDatePicker() {
        // Any open picker is dismissed first, so only one is shown and datePicker names it.
        dismissDatePicker();
        datePicker = new DatePickerFragment();
        // The earliest date offered is today in the device's default time zone.
        datePicker.setMinDate(DateTime.today(TimeZone.getDefault()));
        datePicker.setDateSelectListener(new DateChangedCallback(this));
        datePicker.setCancelListener(new DatePickerCancelCallback(this));
        datePicker.show(getFragmentManager(), "DatePickerFragment");
    }

    void dismissDatePicker() {
        if (datePicker != null) {
            datePicker.dismissAllowingStateLoss();
            datePicker = null;
        }
    }

    /** The change panel's "next": the chosen passengers and date go on to the change application. */
    public void startApplyChange(DateTime date) {
        // Banned passengers are left out of the passenger list, and ticked ids are gathered in
        // passenger order. For A, B, C with B banned and A ticked, passengers is [A, C] and
        // selectedPassengerIds is [A's id].
        ArrayList<FlightOrderPassengerModel> open = new ArrayList<>();
        ArrayList<String> chosenIds = new ArrayList<>();
        for (FlightOrderPassengerModel p : orderModel.passengers) {
            if (!bannedPassengers.contains(p)) {
                open.add(p);
            }
            if (selectedPassengers.contains(p)) {
                chosenIds.add(p.passengerId);
            }
        }
        Intent intent = new Intent(this, FlightApplyChangeActivity.class);
        intent.putExtra("orderId", orderModel.id);
        intent.putExtra("passengers", open);
        intent.putStringArrayListExtra("selectedPassengerIds", chosenIds);
        intent.putExtra("hopeDate", date);
        // onActivityResult receives the answer under REQUEST_APPLY_CHANGE and reloads on
        // RESULT_OK.
        startActivityForResult(intent, REQUEST_APPLY_CHANGE);
        closeChangePanel();
    }

    public void closeChangePanel() {
        Fragment panel = getFragmentManager().findFragmentByTag(CHANGE_FRAGMENT_TAG);
        if (panel != null) {
            getFragmentManager().beginTransaction().remove(panel).commitAllowingStateLoss();
        }
    }

    // ---- approval ----

    void intentApprovalOrder() {
        ProgressDialogFragment pd = showProgress(R.string.flight_approval_loading);
        GetApprovalIDByOrderIDRequest request = new GetApprovalIDByOrderIDRequest();
        request.token = request.authTkn;
        // The approval is looked up by the loaded order's id, and both callbacks receive the
        // progress dialog.
        request.orderID = orderModel.id;
        AccountService.getApprovalIdByOrderId(request).subscribe(new ApprovalIdLoadCallback(this, pd), new ApprovalIdErrorCallback(this, pd));
    }

    // ---- customer service ----

    void callService() {
        String phone = AppInfoHelper.getServicePhone(getApplicationContext());
        DialogHelper.createConfirmDialog(this, getString(R.string.flight_call_service, phone), new DialPhoneListener(this)).show();
    }

    // ---- helpers ----

    private ProgressDialogFragment showProgress(int messageRes) {
        // Every progress dialog here is non-cancelable and shown under the same tag; callers keep
        // the returned dialog to report the outcome.
        ProgressDialogFragment pd = new ProgressDialogFragment();
        pd.setMessage(getString(messageRes));
        pd.setCancelable(false);
        pd.show(getFragmentManager(), "ProgressDialogFragment");
        return pd;
    }

    /** The server's reason (every failure of the service arrives as a RequestErrorThrowable). */
    static String errorText(Throwable e) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        return String.valueOf(e.getMessage());
    }
}
