/*
 * Shows one hotel order and drives its actions. onCreate binds the views, reads orderId and
 * isApproval from the intent, registers on the bus and shows a loading fragment. The order is
 * fetched only when a bus String event equal to TAG arrives. bindOrderData then reads orderModel,
 * so orderModel must be set first. Cancel, pay and approval lookups each open a progress dialog
 * and hand it to their subscribers.
 */
package com.obderel.android.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.account.mapping.HotelService;
import com.obderel.android.business.account.GetApprovalIDByOrderIDRequest;
import com.obderel.android.business.hotel.HotelOrderModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.user.fragment.PagerFragment;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * A hotel order: its hotel, stay, price and state, with cancel, pay, approval and call actions.
 * Opened by an approver (isApproval), it only shows the order.
 */
public class HotelOrderDetailActivity extends BaseActivity {
    static final String TAG = "HotelOrderDetailActivity";
    static final String PAGER_TAG = "PagerFragment";
    /** The hotel trade source of the payment-methods request, as OrderResultActivity sends it. */
    static final int TRADE_SOURCE_HOTEL = 2;

    /**
     * Read from the "orderId" extra, null when the extra is absent, and passed as is to
     * getHotelOrders.
     */
    String orderId;
    /**
     * Defaults to false when the extra is missing, which lets the cancel, pay and approval buttons
     * show as the order allows.
     */
    boolean isApproval;
    HotelOrderModel orderModel;
    /**
     * Kept as a String; HotelApprovalRedirectListener parses it with Integer.parseInt when its
     * dialog closes.
     */
    String approvalId;
    PayManager payManager;
    /**
     * Its pending messages are dropped in onDestroy.
     */
    final Handler orderHandler = new OrderRefreshHandler(this);

    View mVCancelBtn;
    View mVPayBtn;
    TextView mTvStatus;
    TextView mPhoneNumberText;
    View approvalBtn;
    TextView hotelNameText;
    TextView roomText;
    TextView stayText;
    TextView amountText;
    TextView pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        // ButterKnife binds the views handled in HotelOrderDetailActivity$$ViewBinder; the views
        // below are not bound there, so they are looked up here.
        ButterKnife.bind(this);
        approvalBtn = findViewById(R.id.approval_btn);
        hotelNameText = (TextView) findViewById(R.id.hotel_name);
        roomText = (TextView) findViewById(R.id.room_text);
        stayText = (TextView) findViewById(R.id.stay_text);
        amountText = (TextView) findViewById(R.id.amount_text);
        pageIndicator = (TextView) findViewById(R.id.page_indicator);
        findViewById(R.id.call_service).setOnClickListener(v -> callService());
        orderId = getIntent().getStringExtra("orderId");
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        // Registration has to happen before a refresh event is posted, or onRefreshEvent never
        // receives it.
        Bus.getDefault().register(this);
        showLoadingFragment(R.id.loading_container, TAG, getResources().getColor(R.color.blue));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy and clears every queued message and callback (a null
        // token matches all), so no refresh reaches a destroyed screen.
        Bus.getDefault().unregister(this);
        orderHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @BusReceiver
    public void onRefreshEvent(String event) {
        // Any other String event on the bus is ignored.
        if (TAG.equals(event)) {
            loadOrderDetail();
        }
    }

    void loadOrderDetail() {
        HotelService.getHotelOrders(orderId).subscribe(new OrdersLoadedSubscriber(this), new OrderLoadErrorSubscriber(this));
    }

    /**
     * Needs orderModel set. An approver sees all three action buttons gone whatever the order's
     * flags say, and GONE buttons take no layout space.
     */
    void bindOrderData() {
        HotelOrderModel order = orderModel;
        hotelNameText.setText(order.hotelName);
        mTvStatus.setText(order.statusText);
        mPhoneNumberText.setText(order.hotelPhone);
        roomText.setText(order.roomType);
        stayText.setText(getString(R.string.hotel_stay, order.checkInDate, order.checkOutDate));
        amountText.setText(getString(R.string.hotel_amount, order.amount));
        mVCancelBtn.setVisibility(!isApproval && order.canCancel ? View.VISIBLE : View.GONE);
        mVPayBtn.setVisibility(!isApproval && order.canPay ? View.VISIBLE : View.GONE);
        approvalBtn.setVisibility(!isApproval && order.hasApproval ? View.VISIBLE : View.GONE);
        hideLoading();
    }

    void cancelHotel() {
        ProgressDialogFragment pd = DialogHelper.showProgress(this, getString(R.string.hotel_cancelling));
        // Both subscribers share the one progress dialog, so whichever outcome arrives can update
        // or close it.
        HotelService.cancelHotelOrder(orderModel.orderID).subscribe(new CancelOrderSubscriber(this, pd), new CancelErrorSubscriber(this, pd));
    }

    /** Pays the order the pay button carries (OrdersLoadedSubscriber tags it). */
    void payHotel(View view) {
        // The order comes from the button's tag, not orderModel, so the button must be tagged
        // before it is clicked.
        HotelOrderModel order = (HotelOrderModel) view.getTag();
        payManager = new PayManager(this);
        payManager.setResultCallback(new PaymentResultListener(this));
        ProgressDialogFragment pd = DialogHelper.showProgress(this, getString(R.string.hotel_paying));
        payManager.screenProgress = pd;
        // The first argument is true only for expensesType exactly "PUB"; any other value, or
        // null, passes false.
        payManager.fetchPaymentMethods("PUB".equals(order.expensesType), TRADE_SOURCE_HOTEL, new PaymentMethodListener(this, pd, payManager, order));
    }

    /** The opener (order list, or the approval screen) reloads when this screen closes. */
    void refreshOrderList() {
        setResult(RESULT_OK);
    }

    void intentApprovalOrder() {
        ProgressDialogFragment pd = DialogHelper.showProgress(this, getString(R.string.hotel_loading_approval));
        GetApprovalIDByOrderIDRequest request = new GetApprovalIDByOrderIDRequest();
        request.orderID = orderModel.orderID;
        AccountService.getApprovalIdByOrderId(request).subscribe(new ApprovalIdLoadSubscriber(this, pd), new ApprovalLoadErrorSubscriber(this, pd));
    }

    /** Call the hotel. */
    void callHotel() {
        DialogHelper.createConfirmDialog(this, getString(R.string.hotel_call_hotel, mPhoneNumberText.getText()),
                new HotelOrderPhoneDialCallback(this)).show();
    }

    /** Call the customer service. */
    void callService() {
        DialogHelper.createConfirmDialog(this, getString(R.string.hotel_call_service, AppInfoHelper.getServicePhone(this)),
                new HotelOrderDialDialogCallback(this)).show();
    }

    /** Shows (or closes) the order's detail pages. */
    void toDetailPage() {
        // Works as a toggle: a pager found by PAGER_TAG is removed and the page indicator hidden;
        // otherwise a new pager is added if the order has pages.
        PagerFragment shown = (PagerFragment) getFragmentManager().findFragmentByTag(PAGER_TAG);
        if (shown != null) {
            getFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
            pageIndicator.setVisibility(View.GONE);
            return;
        }
        // No order, null pages or an empty page list leave the screen unchanged.
        if (orderModel == null || orderModel.pages == null || orderModel.pages.isEmpty()) {
            return;
        }
        // The pages are copied into a new list, so later changes to orderModel.pages don't reach
        // the pager.
        PagerFragment pager = PagerFragment.newInstance(new ArrayList<>(orderModel.pages));
        pager.setPageChangeListener(new HotelOrderPageChangeListener(this));
        // commitAllowingStateLoss runs the transaction even after the activity's state is saved,
        // where commit would throw.
        getFragmentManager().beginTransaction().add(R.id.pager_container, pager, PAGER_TAG).commitAllowingStateLoss();
    }

    /** @param page 1-based */
    void showPage(int page) {
        pageIndicator.setVisibility(View.VISIBLE);
        // Page 2 of 5 pages shows "2/5"; because page is 1-based, the last page reads "5/5".
        pageIndicator.setText(page + "/" + orderModel.pages.size());
    }
}
