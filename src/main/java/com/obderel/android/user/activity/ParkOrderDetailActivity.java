/*
 * Shows one park order and drives what can be done with it. onCreate binds the views, adds the
 * date selector and calls reload, whose loading view posts a bus event that makes onRefreshEvent
 * request the detail. showParkOrderDetail and refreshOrderStatus then draw orderItems and the
 * status views from orderDetailModel. Each action opens a dialog or progress view, calls
 * ParkService, and hands the outcome to a listener class built with this activity.
 * refreshOrderInfo and updateCancelledViews patch orderDetailModel in place before redrawing, and
 * the modified flags make back() report RESULT_OK.
 */
package com.obderel.android.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.business.epark.CancelParkOrderRequest;
import com.obderel.android.business.epark.FindOrderDetailRequest;
import com.obderel.android.business.epark.FindOrderDetailResultModel;
import com.obderel.android.business.epark.ModifyParkingTimeRequest;
import com.obderel.android.business.epark.ParkOrderDetailModel;
import com.obderel.android.business.epark.TakingCarImmediatelyRequest;
import com.obderel.android.business.epark.TakingTimeRequest;
import com.obderel.android.epark.fragment.ParkDateSelectFragment;
import com.obderel.android.epark.fragment.ParkInputDialogFragment;
import com.obderel.android.epark.fragment.ParkOrderTimeFragment;
import com.obderel.android.epark.model.ParkOrderItem;
import com.obderel.android.epark.service.ParkService;
import com.obderel.android.fragment.ConfirmDialogFragment;
import com.obderel.android.fragment.LoadingFragment;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.DateUtils;
import com.obderel.android.util.StringUtils;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import hirondelle.date4j.DateTime;

/**
 * One park order: its rows, status and pick-up time, and what can be done with it in that status
 * (cancel before hand-over, book or change the pick-up time, take the car now, change the
 * hand-over time, call the drivers or the service, see the hand-over photos). Opened with the
 * extra "orderId".
 */
public class ParkOrderDetailActivity extends BaseActivity {
    /**
     * Read in onCreate, and the id goes into every ParkService request this screen sends.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    /**
     * A constant rather than a resource string because the row click in onCreate compares labels
     * against it. The hand-over row must be built with it, as showParkOrderDetail does, for taps
     * on that row to work.
     */
    static final String PARK_TIME_LABEL = "预约泊车时间";
    /**
     * A date4j pattern used both for the taking time sent in requests and for the takingTime
     * written back into the order.
     */
    static final String TIME_FORMAT = "YYYY-MM-DD hh:mm";

    /**
     * The order statuses refreshOrderStatus compares. They also index R.array.park_status_names in
     * statusText, so a status of 5 needs at least six names there. Order matters: the hand-over
     * service call shows for any status up to STATUS_PARKED.
     */
    static final int STATUS_BOOKED = 0;
    static final int STATUS_PARKED = 1;
    static final int STATUS_TAKING_BOOKED = 2;
    static final int STATUS_RETURNING = 3;
    static final int STATUS_CANCELLED = 5;

    /** Takes the value typed in the input dialog. */
    interface InputHandler {
        void handleInput(String input);
    }

    /**
     * Set by the generated ViewBinder in ButterKnife.bind and nulled on unbind, so they are usable
     * only after onCreate's bind.
     */
    Button mPbCancelBtn;
    Button mPbTakeCar;
    TextView mTvOrderStatus;
    TextView mTvGetCarTime;
    View mTbToolbarLayout;

    String orderId;
    /**
     * Stays null until the first detail is shown; every method that reads it assumes that has
     * happened.
     */
    FindOrderDetailResultModel orderDetailModel;
    /**
     * Final because OrderItemAdapter keeps this same list. showParkOrderDetail clears and refills
     * it in place, then notifies, so it must never be reassigned.
     */
    final List<ParkOrderItem> orderItems = new ArrayList<>();
    BaseAdapter orderItemAdapter;
    ParkDateSelectFragment dateSelector;
    /**
     * The selector's date as of the last reload or request. The fee request sends it, and
     * changeParkTime uses it as the hand-over day.
     */
    DateTime selectedDate;
    /**
     * Parsed from the order in showParkOrderDetail. submitTakingTime and modifyTakingTime format
     * it, so it must be non-null before they run.
     */
    DateTime takingTime;
    String takingTimeText;
    /**
     * Kept by modifyParkingTime so that refreshOrderInfo can write "date time" into the order
     * afterwards.
     */
    String parkDate;
    String parkTime;
    /**
     * modifyingTime is set in takeCar from whether the order already has a taking time. The two
     * modified flags make back() return RESULT_OK, and takingTimeModified also makes
     * refreshOrderStatus carry takingTime into the order.
     */
    boolean modifyingTime;
    boolean takingTimeModified;
    boolean timeModified;
    /**
     * Replaced on every changeParkTime call with the day captured, so the typed time is sent with
     * the day shown in the prompt.
     */
    InputHandler inputHandler;
    ParkInputDialogFragment inputDialog;
    /** The event this screen's loading view posts; one per screen, so others ignore it. */
    private final String loadingEvent = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    private View content;
    private View loadingContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_order_detail);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        content = findViewById(R.id.park_content);
        loadingContainer = findViewById(R.id.loading_container);
        // The content's params are cast to FrameLayout.LayoutParams, so park_content must sit in a
        // FrameLayout. The listener gets these params to set the content's top margin.
        mTbToolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ToolbarLayoutListener(this, (FrameLayout.LayoutParams) content.getLayoutParams()));
        orderItemAdapter = new OrderItemAdapter(orderItems);
        ListView list = (ListView) findViewById(R.id.park_order_items);
        list.setAdapter(orderItemAdapter);
        // Only the hand-over time row reacts to taps. Matching by label rather than by position
        // keeps this working if the rows are reordered.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (PARK_TIME_LABEL.equals(orderItems.get(position).label)) {
                changeParkTime();
            }
        });
        dateSelector = new ParkDateSelectFragment();
        // Range selection and reset are handled by listener classes that are each given this
        // activity.
        dateSelector.setDateRangeSelectedListener(new ParkDateRangeListener(this));
        dateSelector.setDateRangeResetListener(new ParkOrderReloadCallback(this));
        getFragmentManager().beginTransaction().replace(R.id.park_date_container, dateSelector).commit();
        // Registered before reload, so the event the loading view posts can reach onRefreshEvent.
        Bus.getDefault().register(this);
        reload();
    }

    /**
     * Loads the order again, its fee counted to the date picked in the selector, if any: the new
     * loading view posts this screen's event when it is ready (and again on its reload button).
     */
    void reload() {
        selectedDate = dateSelector.getSelectedDate();
        showLoadingFragment(R.id.loading_container, loadingEvent, getResources().getColor(R.color.park_toolbar));
        loadingContainer.setVisibility(View.VISIBLE);
        // While loading, touches on the container go to ParkConsumeTouchListener; hideLoading
        // swaps in the pass-through one.
        loadingContainer.setOnTouchListener(new ParkConsumeTouchListener(this));
    }

    @BusReceiver
    public void onRefreshEvent(String event) {
        LoadingFragment loadingFragment = getLoadingFragment();
        // Ignores events from other screens' loading views, and events that arrive when no loading
        // fragment is present.
        if (!loadingEvent.equals(event) || loadingFragment == null) {
            return;
        }
        // Read again here because the selector may have changed between reload and this event.
        selectedDate = dateSelector.getSelectedDate();
        // Null when no date is picked; otherwise only the day part is sent.
        String date = selectedDate == null ? null : selectedDate.format("YYYY-MM-DD");
        // Both result handlers are given the loading fragment this request belongs to.
        ParkService.findOrderDetail(new FindOrderDetailRequest(orderId, date))
                .subscribe(new FindOrderDetailAction(this, loadingFragment), new FindOrderDetailErrorAction(this, loadingFragment));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate.
        Bus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Takes the loading view away and lets touches through to the screen again. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Swapping the listener as well as hiding the container stops it from eating touches until
        // reload sets the consuming listener again.
        loadingContainer.setOnTouchListener(new ParkPassThroughTouchListener(this));
        loadingContainer.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the five rows from orderDetailModel and redraws the status views, so
     * orderDetailModel must be set first.
     */
    void showParkOrderDetail() {
        ParkOrderDetailModel detail = orderDetailModel.orderDetail;
        // An empty or missing takingTime means no pick-up is booked. takingTimeText keeps just the
        // hh:mm part for the pick-up line.
        takingTime = StringUtils.isEmpty(detail.takingTime) ? null : new DateTime(detail.takingTime);
        takingTimeText = takingTime == null ? null : takingTime.format("hh:mm");
        orderItems.clear();
        orderItems.add(new ParkOrderItem(getString(R.string.park_order_no), detail.orderId));
        orderItems.add(new ParkOrderItem(getString(R.string.park_car_number), detail.carNumber));
        orderItems.add(new ParkOrderItem(getString(R.string.park_parking_lot), detail.parkingLot));
        // Built with PARK_TIME_LABEL so that the row click recognises it.
        orderItems.add(new ParkOrderItem(PARK_TIME_LABEL, formatParkTime(detail.parkTime)));
        // Formatting with two decimals in Locale.US turns an estimatedFee of 12.5 into "12.50",
        // with a dot whatever the device locale. feeDate follows it in the same string.
        orderItems.add(new ParkOrderItem(getString(R.string.park_fee),
                getString(R.string.park_fee_value, String.format(Locale.US, "%.2f", detail.estimatedFee), detail.feeDate)));
        orderItemAdapter.notifyDataSetChanged();
        refreshOrderStatus();
        // The toolbar listener has set the content's top margin; lay it out again to apply it.
        content.requestLayout();
    }

    /** Redraws status, buttons and pick-up time; a pick-up time just booked counts as booked. */
    void refreshOrderStatus() {
        ParkOrderDetailModel detail = orderDetailModel.orderDetail;
        // A pick-up time picked on this screen overrides the order's own, so later redraws keep
        // showing it. A parked order, status 1, becomes 2; other statuses are left as they are.
        if (takingTimeModified && takingTime != null) {
            detail.takingTime = takingTime.format(TIME_FORMAT);
            if (detail.status == STATUS_PARKED) {
                detail.status = STATUS_TAKING_BOOKED;
            }
        }
        mTvOrderStatus.setText(statusText(detail.status));
        // Covers statuses 1 and 2, the two in which the car can be taken or its pick-up time set.
        boolean parked = detail.status == STATUS_PARKED || detail.status == STATUS_TAKING_BOOKED;
        mPbCancelBtn.setVisibility(detail.status == STATUS_BOOKED ? View.VISIBLE : View.GONE);
        mPbTakeCar.setVisibility(parked ? View.VISIBLE : View.GONE);
        // The button reads as booking when the order has no taking time, and as changing it
        // otherwise.
        mPbTakeCar.setText(detail.takingTime == null ? R.string.park_book_taking_time : R.string.park_modify_taking_time);
        show(R.id.park_pick_car_now, parked);
        show(R.id.park_call_driver, !StringUtils.isEmpty(detail.parkDriverPhone) && detail.status != STATUS_CANCELLED);
        show(R.id.park_call_get_driver, !StringUtils.isEmpty(detail.getDriverPhone) && detail.status != STATUS_CANCELLED);
        // Statuses 0 and 1 show the hand-over service call, and 2 and 3 the pick-up one.
        // Cancelled, 5, shows neither.
        show(R.id.park_call_service, detail.status <= STATUS_PARKED);
        show(R.id.park_get_call_service, detail.status == STATUS_TAKING_BOOKED || detail.status == STATUS_RETURNING);
        show(R.id.park_car_front_photo, !StringUtils.isEmpty(detail.carFrontPhoto));
        show(R.id.park_dashboard_photo, !StringUtils.isEmpty(detail.dashboardPhoto));
        // With no taking time the line shows a fixed text. Otherwise it shows the date as
        // DateUtils formats it, a space, and then hh:mm.
        mTvGetCarTime.setText(takingTime == null ? getString(R.string.park_no_taking_time)
                : DateUtils.formatDate(DateUtils.toDate(takingTime)) + " " + takingTimeText);
    }

    /** After the hand-over time changed: keep it on the order and redraw. */
    void refreshOrderInfo() {
        // parkDate comes from changeParkTime as YYYY-MM-DD, so the day stays the first ten
        // characters, which changeParkTime reads back on the next edit.
        orderDetailModel.orderDetail.parkTime = parkDate + " " + parkTime;
        refreshOrderStatus();
    }

    /** After a cancel: the order can no longer be acted on. */
    void updateCancelledViews() {
        // Changes the status only locally; refreshOrderStatus then hides every action tied to a
        // live status.
        orderDetailModel.orderDetail.status = STATUS_CANCELLED;
        refreshOrderStatus();
    }

    /** "YYYY-MM-DD hh:mm" as the row shows it, e.g. "12月18日 09:30"; other text stays as it is. */
    String formatParkTime(String time) {
        // Null or unparseable text is shown as it came. A parse without hour or month, such as a
        // bare time, is shown the same way.
        if (time == null || !DateTime.isParseable(time)) {
            return time;
        }
        DateTime dateTime = new DateTime(time);
        if (dateTime.getHour() == null || dateTime.getMonth() == null) {
            return time;
        }
        return getString(R.string.park_time_value, dateTime.getMonth(), dateTime.getDay(), dateTime.format("hh:mm"));
    }

    private String statusText(int status) {
        String[] names = getResources().getStringArray(R.array.park_status_names);
        // A status outside the array, such as a negative one, shows as empty text instead of
        // throwing.
        return status >= 0 && status < names.length ? names[status] : "";
    }

    private void show(int id, boolean visible) {
        // Works only for ids in this activity's layout. findViewById returns null for any other
        // id, and this line would then throw.
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private ProgressDialogFragment progress(String message) {
        ProgressDialogFragment pdf = new ProgressDialogFragment();
        // Not cancelable, so the user cannot dismiss it while the request runs; the callers hand
        // it to both result handlers.
        pdf.setCancelable(false);
        pdf.setMessage(message);
        pdf.show(getFragmentManager(), "ProgressDialogFragment");
        return pdf;
    }

    void back() {
        // Tells the opener that a time was changed on this screen; with no change the result stays
        // unset.
        if (timeModified || takingTimeModified) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /** The back key closes as the 返回 button does. */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Only shows the confirm dialog; the cancel request itself is sent in handleConfirm.
     */
    void cancelBtn() {
        ConfirmDialogFragment confirm = new ConfirmDialogFragment();
        confirm.setMessage(getString(R.string.park_cancel_confirm));
        confirm.setConfirmCallback(new ParkOrderCallbackListener(this));
        confirm.show(getFragmentManager(), "ConfirmDialogFragment");
    }

    void handleConfirm() {
        ProgressDialogFragment pdf = progress(getString(R.string.park_cancelling));
        // The same progress dialog goes to both the success handler and the error handler.
        ParkService.cancelOrder(new CancelParkOrderRequest(orderId))
                .subscribe(new ParkCancelOrderAction(this, pdf), new ParkCancelOrderErrorAction(this, pdf));
    }

    void pickCarNow() {
        DialogHelper.createConfirmDialog(this, getString(R.string.park_pick_now_confirm), new ParkOrderConfirmCallback(this)).show();
    }

    /**
     * Takes its progress dialog from the caller instead of creating one.
     */
    void submitAfterConfirm(ProgressDialogFragment pdf) {
        ParkService.takingCarImmediately(new TakingCarImmediatelyRequest(orderId))
                .subscribe(new TakeCarImmediatelyAction(this, pdf), new ParkOrderErrorAction(this, pdf));
    }

    void takeCar() {
        // Records, before the picker opens, whether the order already has a taking time.
        // submitTakingTime books a first time, and modifyTakingTime changes an existing one.
        modifyingTime = !StringUtils.isEmpty(orderDetailModel.orderDetail.takingTime);
        ParkOrderTimeFragment picker = new ParkOrderTimeFragment();
        picker.setParkOrderTimeSelectedListener(new ParkOrderTimePickedListener(this));
        picker.show(getFragmentManager(), "ParkOrderTimeFragment");
    }

    void submitTakingTime(ProgressDialogFragment pdf) {
        // Sends takingTime in TIME_FORMAT. Both submit paths use ModifyTakingTimeAction on
        // success.
        ParkService.submitTakingTime(new TakingTimeRequest(orderId, takingTime.format(TIME_FORMAT)))
                .subscribe(new ModifyTakingTimeAction(this, pdf), new SubmitOrderErrorAction(this, pdf));
    }

    void modifyTakingTime(ProgressDialogFragment pdf) {
        ParkService.modifyTakingTime(new TakingTimeRequest(orderId, takingTime.format(TIME_FORMAT)))
                .subscribe(new ModifyTakingTimeAction(this, pdf), new ParkOrderErrorAction(this, pdf));
    }

    /**
     * A tap on the hand-over time row, while the car is not yet handed over: the day is the one
     * picked in the date selector (or the booked day), the time is typed in the input dialog.
     */
    void changeParkTime() {
        ParkOrderDetailModel detail = orderDetailModel.orderDetail;
        // Only a booked order, status 0, lets the hand-over time change; a tap in any other status
        // is ignored.
        if (detail.status != STATUS_BOOKED) {
            return;
        }
        // With no date picked, the day is the first ten characters of the order's parkTime, the
        // YYYY-MM-DD part. day is final so the handler below keeps it.
        final String day = selectedDate != null ? selectedDate.format("YYYY-MM-DD") : detail.parkTime.substring(0, 10);
        inputHandler = input -> modifyParkingTime(day, input);
        inputDialog = new ParkInputDialogFragment();
        inputDialog.setPrompt(getString(R.string.park_input_park_time, day), getString(R.string.park_input_park_time_hint));
        // The input and done callbacks are separate listeners, each given this activity;
        // dismissInputDialog closes the dialog.
        inputDialog.setParkInputCallback(new ParkInputListener(this));
        inputDialog.setParkDoneCallback(new ParkDoneListener(this));
        inputDialog.show(getFragmentManager(), "ParkInputDialogFragment");
    }

    void modifyParkingTime(String date, String time) {
        parkDate = date;
        parkTime = time;
        ProgressDialogFragment pdf = progress(getString(R.string.submit));
        // The request sends the day and the time as separate values.
        ParkService.modifyParkingTime(new ModifyParkingTimeRequest(orderId, parkDate, parkTime))
                .subscribe(new ParkTimeModifiedSubscriber(this, pdf), new ParkOrderErrorSubscriber(this, pdf));
    }

    void dismissInputDialog() {
        if (inputDialog != null) {
            // dismissAllowingStateLoss lets this run even after the activity's state is saved.
            // Clearing the field makes a second call do nothing.
            inputDialog.dismissAllowingStateLoss();
            inputDialog = null;
        }
    }

    void callParkDriver() {
        dial(orderDetailModel.orderDetail.parkDriverPhone);
    }

    void callGetDriver() {
        dial(orderDetailModel.orderDetail.getDriverPhone);
    }

    private void dial(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user places the call,
        // so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    void callService() {
        // Both service dialogs share the same dial callback and differ only in their message,
        // matching which service button refreshOrderStatus shows.
        DialogHelper.createConfirmDialog(this, getString(R.string.park_call_service_confirm), new ParkDialServiceCallback(this)).show();
    }

    void getCallService() {
        DialogHelper.createConfirmDialog(this, getString(R.string.park_get_call_service_confirm), new ParkDialServiceCallback(this)).show();
    }

    void carFrontPhoto() {
        showPhoto(R.string.park_car_front_photo, orderDetailModel.orderDetail.carFrontPhoto);
    }

    void carDashboardPhoto() {
        showPhoto(R.string.park_dashboard_photo, orderDetailModel.orderDetail.dashboardPhoto);
    }

    /** The photo full size in a dialog; a tap closes it. */
    private void showPhoto(int title, String url) {
        // A full-screen theme with no title bar, so the photo can fill the screen.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.dialog_park_photo, null);
        ((TextView) view.findViewById(R.id.park_photo_title)).setText(title);
        ImageView image = (ImageView) view.findViewById(R.id.park_photo);
        image.setTag(url);
        // Picasso loads the image asynchronously, and the placeholder shows until the image
        // arrives.
        Picasso.with(this).load(url).placeholder(R.drawable.place_holder_big).into(image);
        // The whole inflated view closes the dialog on tap, not only the image.
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }

    /** The order's rows: label and value. */
    static class OrderItemAdapter extends BaseAdapter {
        private final List<ParkOrderItem> items;

        OrderItemAdapter(List<ParkOrderItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ParkOrderItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they come, and both texts are set on every call, so no
            // stale value remains.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_order, parent, false);
            ((TextView) row.findViewById(R.id.park_item_label)).setText(items.get(position).label);
            ((TextView) row.findViewById(R.id.park_item_value)).setText(items.get(position).value);
            return row;
        }
    }
}
