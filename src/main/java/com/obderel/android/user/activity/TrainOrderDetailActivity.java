/*
 * Loads one train order by id and lets the user cancel it, pay for it or refund some of its
 * passengers, reloading after each change. onCreate reads the id and registers on the Bus.
 * refreshOrder shows the loading view, onRefreshEvent sends the order request, and its answer goes
 * to TrainOrdersLoadAction. Each action opens a non-cancelable progress fragment that the separate
 * handler classes finish; those handlers reach back into the package-private button fields and
 * refreshOrder. Company payment is split in two: TrainPayManager stores the order number, pay mode
 * and type in the pending fields, and submitPassword reads them after the password check.
 */
package com.obderel.android.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.TrainService;
import com.obderel.android.business.account.CheckPayPwdRequest;
import com.obderel.android.business.train.CancelOrderRequest;
import com.obderel.android.business.train.GetTrainOrdersRequest;
import com.obderel.android.business.train.PortionRefundRequest;
import com.obderel.android.business.train.TrainOrderItemModel;
import com.obderel.android.business.train.TrainOrderPassengerModel;
import com.obderel.android.common.api.ApiClient;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.user.fragment.PasswordInputFragment;
import com.obderel.android.widget.RadioButton;

import java.util.ArrayList;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * One train order, opened with the extra "orderId": its status, train, passengers and price, and
 * the cancel, pay and refund buttons that the order's state allows. Customer service is in the menu.
 */
public class TrainOrderDetailActivity extends BaseActivity {
    /**
     * If the extra is absent, orderId stays null and every order request carries null.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    /** Order states as the server reports them. */
    static final int STATUS_UNPAID = 1;
    /**
     * Refund is offered only in this state; refundablePassengers checks for it.
     */
    static final int STATUS_TICKETED = 2;
    /** The trade source PayManager gives train tickets ("火车票"). */
    static final int TRADE_SOURCE_TRAIN = 3;
    /** The Bus event of this screen's loading view. */
    static final String LOAD_EVENT = "TrainOrderDetailActivity";

    /**
     * Set by TrainOrderDetailActivity$$ViewBinder during ButterKnife.bind and hidden directly by
     * TrainCancelOrderDismissListener and TrainPayResultCallback; the binder's unbind sets them
     * back to null.
     */
    View mVCancelBtn;
    View mVPayBtn;
    View mVRefundBtn;
    /**
     * Null until set from a loaded order. refundablePassengers checks for null, but cancel and
     * requestRefund read order.Id directly.
     */
    TrainOrderItemModel order;
    /**
     * Created once in onCreate as a TrainPayManager, so company payments without SMS use this
     * screen's password fragment.
     */
    PayManager payManager;
    /** One list for the whole screen; the refund dialog's callback is given this same list. */
    final ArrayList<TrainOrderPassengerModel> selectedPassengers = new ArrayList<>();

    /**
     * Read from the intent once and sent with every reload.
     */
    String orderId;
    private TextView statusText;
    private TextView trainText;
    private TextView timeText;
    private TextView passengersText;
    private TextView priceText;
    /** The company payment waiting for its pay password. */
    private String pendingOrderNo;
    /**
     * Written together with pendingOrderNo and pendingOrderType in TrainPayManager.checkCorpPay
     * and read only in submitPassword. A second checkCorpPay before the password is submitted
     * overwrites all three.
     */
    private String pendingPayMode;
    private int pendingOrderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_order_detail);
        // Must run before anything touches mVCancelBtn, mVPayBtn or mVRefundBtn, since the binder
        // fills them.
        ButterKnife.bind(this);
        statusText = (TextView) findViewById(R.id.train_order_status);
        trainText = (TextView) findViewById(R.id.train_order_train);
        timeText = (TextView) findViewById(R.id.train_order_time);
        passengersText = (TextView) findViewById(R.id.train_order_passengers);
        priceText = (TextView) findViewById(R.id.train_order_price);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        payManager = new TrainPayManager();
        // Registering before the first refreshOrder means onRefreshEvent is already listening when
        // loading starts.
        Bus.getDefault().register(this);
        refreshOrder();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate. Without it the Bus would keep this destroyed
        // activity registered as a receiver.
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.train_order_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the service-call item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.train_call_service) {
            String phone = AppInfoHelper.getServicePhone(getApplicationContext());
            // The service phone is formatted into the prompt, and DialServicePhoneCallback
            // receives this activity for the confirm step.
            DialogHelper.createConfirmDialog(this, getString(R.string.train_call_service_tip, phone), new DialServicePhoneCallback(this)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the loading view over the order; the view posts LOAD_EVENT on the Bus when it is ready
     * and on its reload button, and onRefreshEvent then asks the server. The first load is the same.
     */
    void refreshOrder() {
        // The loading view is placed in loading_container, tinted with the train_status colour and
        // named by LOAD_EVENT, which onRefreshEvent matches.
        showLoadingFragment(R.id.loading_container, LOAD_EVENT, getResources().getColor(R.color.train_status));
    }

    @BusReceiver
    public void onRefreshEvent(String event) {
        // The receiver takes any String event on the Bus, so this name check drops events meant
        // for other screens.
        if (!LOAD_EVENT.equals(event)) {
            return;
        }
        GetTrainOrdersRequest request = new GetTrainOrdersRequest();
        request.token = request.authTkn;
        request.orderId = orderId;
        // TrainOrdersLoadAction receives the loaded orders and LoadingErrorAction receives any
        // failure.
        TrainService.getTrainOrders(request).subscribe(new TrainOrdersLoadAction(this), new LoadingErrorAction(this));
    }

    /** Draws `order`. Cancel and pay show only while it is unpaid; refund while a ticket is left. */
    void showOrderDetail() {
        statusText.setText(order.statusText);
        trainText.setText(getString(R.string.train_order_train_format, order.trainNo, order.fromStation, order.toStation));
        timeText.setText(getString(R.string.train_order_time_format, order.departTime, order.arriveTime));
        StringBuilder names = new StringBuilder();
        // passengers must not be null. An empty list leaves the passenger text empty.
        for (TrainOrderPassengerModel p : order.passengers) {
            // The newline is added before every name except the first, so two passengers give
            // "name seat", a break, then "name seat" with the refunded label if that ticket is
            // refunded.
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(p.passengerName).append(' ').append(p.seatName);
            if (p.refunded) {
                names.append(' ').append(getString(R.string.train_passenger_refunded));
            }
        }
        passengersText.setText(names);
        // Locale.US fixes the dot and two decimals regardless of the device locale, so an amount
        // of 120.5 shows as 120.50.
        priceText.setText(getString(R.string.train_order_price_format, String.format(Locale.US, "%.2f", order.amount)));
        // Any status other than STATUS_UNPAID hides both cancel and pay, so after a cancel or
        // payment the reloaded status decides.
        int unpaid = order.status == STATUS_UNPAID ? View.VISIBLE : View.GONE;
        mVCancelBtn.setVisibility(unpaid);
        mVPayBtn.setVisibility(unpaid);
        // The list is empty unless the status is STATUS_TICKETED with at least one unrefunded
        // ticket. For example, a ticketed order whose two passengers are both refunded hides
        // refund.
        mVRefundBtn.setVisibility(refundablePassengers().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Ticketed passengers whose tickets are not refunded yet. */
    ArrayList<TrainOrderPassengerModel> refundablePassengers() {
        // A fresh list is built on every call, so requestRefund can compare against a current
        // count and callers may change the result.
        ArrayList<TrainOrderPassengerModel> refundable = new ArrayList<>();
        // A null order, or any status other than STATUS_TICKETED, gives an empty list.
        if (order != null && order.status == STATUS_TICKETED) {
            for (TrainOrderPassengerModel p : order.passengers) {
                if (!p.refunded) {
                    refundable.add(p);
                }
            }
        }
        return refundable;
    }

    void showErrorTip(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private ProgressDialogFragment showProgress(int messageId) {
        ProgressDialogFragment progress = new ProgressDialogFragment();
        progress.setMessage(getString(messageId));
        // Not cancelable, so the user cannot close it by back or an outside touch; it stays until
        // a handler ends it. It is shown with an empty tag.
        progress.setCancelable(false);
        progress.show(getFragmentManager(), "");
        return progress;
    }

    public void cancel(View view) {
        ProgressDialogFragment progress = showProgress(R.string.train_cancelling);
        CancelOrderRequest request = new CancelOrderRequest();
        request.token = request.authTkn;
        // Uses the loaded order's Id, not the orderId extra.
        request.orderId = order.Id;
        // Both handlers share this progress fragment, and whichever runs ends it.
        TrainService.cancelOrder(request).subscribe(new TrainCancelOrderAction(this, progress), new TrainCancelOrderErrorAction(this, progress));
    }

    public void payTrain(View view) {
        payManager.setResultCallback(new TrainPayResultCallback(this));
        ProgressDialogFragment progress = showProgress(R.string.train_paying);
        payManager.screenProgress = progress;
        // TrainPaymentMethodCallback gets the progress fragment to dismiss or fail and the order
        // as it stands at this tap.
        payManager.fetchPaymentMethods(true, TRADE_SOURCE_TRAIN, new TrainPaymentMethodCallback(this, progress, order));
    }

    public void refund(View view) {
        // Cleared on every opening, so ticks from an earlier dialog never carry over.
        // PortionRefundDialogCallback is given this same list object.
        selectedPassengers.clear();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Rows are built from the refundable passengers at this moment only.
        updatePassengerViews(layout, refundablePassengers());
        new MaterialDialog.Builder(this)
                .title(R.string.train_refund_title)
                .customView(layout, true)
                .positiveText(R.string.train_refund_confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new PortionRefundDialogCallback(this, selectedPassengers))
                .show();
    }

    /** Redraws one row per passenger, ticked when selected. */
    void updatePassengerViews(LinearLayout layout, ArrayList passengers) {
        // Every row is removed and rebuilt, so the method can be called again with the same layout
        // and list to redraw all ticks.
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Object item : passengers) {
            // The list is raw, so each item is cast; anything other than TrainOrderPassengerModel
            // throws.
            TrainOrderPassengerModel passenger = (TrainOrderPassengerModel) item;
            // Inflated with the layout as parent only for layout params, and not attached, so
            // addView below adds it exactly once.
            View row = inflater.inflate(R.layout.item_train_refund_passenger, layout, false);
            RadioButton check = (RadioButton) row.findViewById(R.id.train_refund_check);
            // The tick state comes from selectedPassengers.contains, which relies on the model's
            // equals.
            check.setChecked(selectedPassengers.contains(passenger));
            ((TextView) row.findViewById(R.id.train_refund_name)).setText(passenger.passengerName + " " + passenger.seatName);
            // The click listener receives the layout and this same list, which is what a redraw
            // through this method needs.
            row.setOnClickListener(new PassengerCheckClickListener(this, check, passenger, layout, passengers));
            layout.addView(row);
        }
    }

    /** Refunds the selected passengers; type 1 when no ticket would be left, else 2. */
    void requestRefund(MaterialDialog dialog, int count) {
        ProgressDialogFragment progress = showProgress(R.string.train_refunding);
        // count is compared with a fresh refundable count. Selecting all 3 of 3 gives type 1;
        // selecting 2 of 3 gives type 2. count is taken from the caller and is not checked against
        // selectedPassengers.
        int type = count == refundablePassengers().size() ? 1 : 2;
        PortionRefundRequest request = new PortionRefundRequest();
        request.token = request.authTkn;
        request.orderId = order.Id;
        request.passengerIds = new ArrayList<>();
        // Ids follow the order of selectedPassengers; count does not limit them.
        for (TrainOrderPassengerModel p : selectedPassengers) {
            request.passengerIds.add(p.passengerId);
        }
        // Both handlers get the dialog and the progress fragment; only PortionRefundAction gets
        // type.
        TrainService.portionRefund(request).subscribe(new PortionRefundAction(this, dialog, progress, type), new RefundErrorAction(this, dialog, progress));
    }

    /** Checks the typed pay password, then makes the company payment that waits for it. */
    void submitPassword(String password) {
        // A fresh progress fragment covers the password check and then the payment.
        final ProgressDialogFragment progress = showProgress(R.string.train_paying);
        CheckPayPwdRequest request = new CheckPayPwdRequest();
        request.token = request.authTkn;
        request.password = password;
        ApiClient.checkPayPassword(request).subscribe(response -> {
            // The server answers a wrong password with isSuccess "F" and its reason.
            if ("T".equals(response.isSuccess)) {
                // Relies on checkCorpPay having set the pending fields first; otherwise null and 0
                // are sent. The same progress fragment is passed on to the payment.
                payManager.mobileDirectPay(pendingOrderNo, pendingOrderType, pendingPayMode, progress, new TrainPayResultCallback(this));
            } else {
                progress.showFailure(response.errorMsg);
            }
        }, error -> progress.showFailure(error.getMessage()));
    }

    /**
     * The screen's PayManager: a company payment that asks for no SMS code takes the pay password
     * in this screen's PasswordInputFragment; one that needs an SMS code goes through PayManager's
     * own dialogs. Arguments by position: title, needSms, needPassword, orderNo, payMode, orderType.
     */
    class TrainPayManager extends PayManager {
        /**
         * An inner class, so it can write the activity's pending fields and use its fragment
         * manager.
         */
        TrainPayManager() {
            super(TrainOrderDetailActivity.this);
        }

        @Override
        public void checkCorpPay(String title, boolean needSms, boolean needPassword, String orderNo, String payMode, int orderType) {
            // When an SMS code is needed, the base PayManager flow runs unchanged and the pending
            // fields are left alone.
            if (needSms) {
                super.checkCorpPay(title, needSms, needPassword, orderNo, payMode, orderType);
                return;
            }
            // Saved for submitPassword, which runs later through PaymentPasswordCallback once the
            // user enters the password.
            pendingOrderNo = orderNo;
            pendingPayMode = payMode;
            pendingOrderType = orderType;
            PasswordInputFragment input = new PasswordInputFragment();
            input.setTitle(title);
            input.setOnPasswordInputListener(new PaymentPasswordCallback(TrainOrderDetailActivity.this));
            // Shown on the activity's fragment manager under a fixed tag.
            input.show(getFragmentManager(), "PasswordInputFragment");
        }
    }
}
