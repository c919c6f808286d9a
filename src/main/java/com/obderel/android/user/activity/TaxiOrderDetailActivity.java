/*
 * Shows one taxi order and its actions. A loading view posts LOADING_TAG on the bus, and
 * onRefreshEvent then calls refreshOrder. showTaxiOrderDetail draws orderModel into the texts, the
 * buttons and TaxiOrderFragment. Push broadcasts are received only between onResume and onPause,
 * and they reload the order when they name it. cancelTaxi resets cancelConfirmed and asks first;
 * cancelOrder sends that flag, and showCancelCost asks again with a cost.
 */
package com.obderel.android.user.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.business.comm.YunBarPushModel;
import com.obderel.android.business.taxi.TaxiOrderModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;
import com.obderel.android.taxi.TaxiService;
import com.obderel.android.taxi.fragment.TaxiOrderFragment;

import butterknife.ButterKnife;

/**
 * A taxi order: its driver, status and fare, with calling the driver, cancelling (with the cancel
 * cost the provider may charge) and paying online. Opened with the extra "orderId".
 */
public class TaxiOrderDetailActivity extends BaseActivity {
    /** The broadcast the push module sends, with a YunBarPushModel in the extra "PushModel". */
    public static final String ACTION_PUSH = "com.obderel.android.action.PUSH";
    /**
     * Passed to showLoadingFragment and matched in onRefreshEvent, so both places must use the
     * same text.
     */
    static final String LOADING_TAG = "TaxiOrderDetailFragment";
    /** The trade source of a taxi order for the payment methods (4: other). */
    static final int TRADE_SOURCE = 4;

    TextView mTvStatus;
    TextView mTvDriver;
    TextView mTvFare;
    View mVCallDriver;
    View mVCancel;
    View mVPay;
    /**
     * tabs and tabContents pair by index: tab i shows content i. selectedTab holds the index that
     * is visible.
     */
    TextView[] tabs;
    View[] tabContents;

    TaxiOrderModel orderModel;
    PayManager paymentHelper;
    int selectedTab;
    int reselectedTab = -1;
    /**
     * Reset to false by cancelTaxi and sent with the cancel request.
     */
    boolean cancelConfirmed;
    private String orderId;
    private TaxiOrderFragment orderFragment;
    private TaxiPushReceiver pushReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_order_detail);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        paymentHelper = new PayManager(this);
        // The order here must match tabContents: the trip tab goes with the order fragment, and
        // the fare tab with the fare layout.
        tabs = new TextView[]{(TextView) findViewById(R.id.taxi_tab_trip), (TextView) findViewById(R.id.taxi_tab_fare)};
        tabContents = new View[]{findViewById(R.id.taxi_order_fragment_container), findViewById(R.id.taxi_fare_layout)};
        // Also gives each tab its click listener, with the tab tagged by its index.
        updateTabs();
        orderFragment = new TaxiOrderFragment();
        orderFragment.setTaxiOrderRefreshListener(new TaxiReloadCallback(this));
        getFragmentManager().beginTransaction().add(R.id.taxi_order_fragment_container, orderFragment).commit();
        pushReceiver = new TaxiPushReceiver(this);
        Bus.getDefault().register(this);
        // The loading view's event starts the first request, which is why the bus registration
        // must come first.
        showLoadingFragment(R.id.loading_container, LOADING_TAG, ContextCompat.getColor(this, R.color.blue));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ACTION_PUSH);
        // On API 33 and up, the flag limits the receiver to broadcasts from this app; older
        // versions have no such parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the register in onResume; pushes sent while the screen is paused are not
        // received here.
        unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the service-call item in code, with an id from resources that onOptionsItemSelected
        // matches.
        menu.add(Menu.NONE, R.id.taxi_call_service, Menu.NONE, R.string.taxi_call_service);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.taxi_call_service) {
            DialogHelper.createConfirmDialog(this, getString(R.string.taxi_call_service_tip), new TaxiDialServiceCallback(this)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The loading view asks for the order when it appears and on its reload button. */
    @BusReceiver
    public void onRefreshEvent(String event) {
        if (LOADING_TAG.equals(event)) {
            refreshOrder();
        }
    }

    void refreshOrder() {
        TaxiService.getOrder(orderId).subscribe(new TaxiOrderListAction(this), new TaxiLoadErrorAction(this));
    }

    void showTaxiOrderDetail() {
        String[] statusNames = getResources().getStringArray(R.array.taxi_status_names);
        // The status indexes R.array.taxi_status_names directly.
        mTvStatus.setText(statusNames[orderModel.Status]);
        // A null driver name, meaning no driver yet, leaves the line empty. Otherwise the name and
        // the car info fill the string.
        mTvDriver.setText(orderModel.DriverName == null ? "" : getString(R.string.taxi_driver, orderModel.DriverName, orderModel.CarInfo));
        mTvFare.setText(getString(orderModel.IsPaid ? R.string.taxi_fare_paid : R.string.taxi_fare, orderModel.Fare));
        // Statuses 1 to 3 show call driver, 0 to 2 show cancel, and 4 shows pay while unpaid. For
        // example, status 2 shows call and cancel, and status 3 only call.
        boolean driverComing = orderModel.Status >= 1 && orderModel.Status <= 3;
        mVCallDriver.setVisibility(driverComing ? View.VISIBLE : View.GONE);
        mVCancel.setVisibility(orderModel.Status <= 2 ? View.VISIBLE : View.GONE);
        mVPay.setVisibility(orderModel.Status == 4 && !orderModel.IsPaid ? View.VISIBLE : View.GONE);
        orderFragment.showOrder(orderModel);
    }

    void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTag(i);
            // A new listener per tab on each call; the tag set above gives it the tab's index.
            tabs[i].setOnClickListener(new TabClickListener(this));
            tabs[i].setSelected(i == selectedTab);
            tabContents[i].setVisibility(i == selectedTab ? View.VISIBLE : View.GONE);
        }
    }

    void callDriver() {
        // The prompt includes the driver's phone from the loaded order.
        DialogHelper.createConfirmDialog(this, getString(R.string.taxi_call_driver_tip, orderModel.DriverPhone), new CallDriverDialogCallback(this)).show();
    }

    void cancelTaxi() {
        // Reset on every cancel attempt, so a cost accepted earlier never carries over.
        cancelConfirmed = false;
        // autoDismiss(false) leaves closing the dialog to the callback.
        new MaterialDialog.Builder(this)
                .content(R.string.taxi_cancel_tip)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new TaxiOrderDetailDialogCallback(this))
                .show();
    }

    void cancelOrder() {
        ProgressDialogFragment pdf = DialogHelper.showProgress(this, getString(R.string.taxi_canceling));
        // Uses the order id from orderModel rather than the extra, so the order must be loaded;
        // cancelConfirmed goes with it.
        TaxiService.cancelOrder(orderModel.OrderId, cancelConfirmed)
                .subscribe(new CancelTaxiOrderAction(this, pdf), new TaxiErrorAction(this, pdf));
    }

    void showCancelCost(String cost) {
        // Asks again, this time with the cost text; the callback handles both buttons.
        new MaterialDialog.Builder(this)
                .content(getString(R.string.taxi_cancel_cost, cost))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new TaxiOrderDetailConfirmCallback(this))
                .show();
    }

    void payTaxi() {
        // The result callback is set before the fetch, and screenProgress hands the progress
        // dialog to PayManager.
        paymentHelper.setResultCallback(new TaxiPaymentCheckCallback(this));
        ProgressDialogFragment pdf = DialogHelper.showProgress(this, getString(R.string.taxi_paying));
        paymentHelper.screenProgress = pdf;
        // The callback gets the progress dialog and the loaded order along with this activity.
        paymentHelper.fetchPaymentMethods(false, TRADE_SOURCE, new TaxiPaymentMethodCallback(this, pdf, this, orderModel));
    }

    /** A push about this order reloads it and tells the user what happened. */
    void handlePushModel(YunBarPushModel push) {
        // Ignores pushes that arrive before the order loads, and pushes for other orders.
        if (orderModel == null || !orderModel.OrderId.equals(push.OrderId)) {
            return;
        }
        refreshOrder();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this).content(push.Content).autoDismiss(false);
        // Driver-assigned and driver-arrived pushes offer a call to the driver; any other event
        // gets only an OK button.
        if (push.EventType == YunBarPushModel.DRIVER_ASSIGNED || push.EventType == YunBarPushModel.DRIVER_ARRIVED) {
            builder.positiveText(R.string.taxi_call_driver).negativeText(R.string.cancel).callback(new TaxiCallDialogCallback(this));
        } else {
            builder.positiveText(R.string.ok).callback(new TaxiDialogDismissCallback(this));
        }
        builder.show();
    }
}
