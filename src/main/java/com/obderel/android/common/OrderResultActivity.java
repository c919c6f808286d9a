/*
 * Runs the pay step after an order. onCreate reads the order from the Intent into orderInfo, fills
 * the header texts, creates one PayManager and calls reloadPayType, which shows the spinner and
 * asks that manager for payment methods through a PaymentMethodCallback. Each pay button sets a
 * fresh PayResultCallback on the same manager, then starts either a company-account check or a
 * direct payment with the order number and type. onPaySucceeded marks an OrderInfo paid and
 * switches the page to its paid state, and the two navigation buttons open another page and finish
 * this one.
 */
package com.obderel.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.home.activity.IndexActivity;
import com.obderel.android.pay.PayManager;
import com.obderel.android.user.activity.FlightOrderDetailActivity;
import com.obderel.android.user.activity.HotelOrderDetailActivity;
import com.obderel.android.user.activity.TaxiOrderDetailActivity;
import com.obderel.android.user.activity.TrainOrderDetailActivity;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * The page after an order is placed: it lists the payment methods the order allows (company
 * pre-deposit, company credit, wallet), pays the order with the chosen one and leads home or to
 * the order's detail. Start it with the extras below (orderId and orderType at least).
 */
public class OrderResultActivity extends BaseActivity {
    /** String: the order number (several joined by commas are paid together). */
    public static final String EXTRA_ORDER_ID = "orderId";
    /** int: 1 flight, 2 hotel, 3 train, 4 taxi. */
    public static final String EXTRA_ORDER_TYPE = "orderType";
    /** double: the amount to pay, shown on the page. */
    public static final String EXTRA_AMOUNT = "amount";
    /** boolean, default true: a company expense ("PUB"), so company accounts may pay; false: own ("OWN"). */
    public static final String EXTRA_CORP_PAY = "corpPay";
    /** int, default 0 (none): the trade source sent with the payment-method request. */
    public static final String EXTRA_TRADE_SOURCE = "tradeSource";

    /** The order this page pays. */
    public static class OrderInfo {
        public final String orderNo;
        public final int orderType;
        public final double amount;
        /**
         * paid is the only mutable field; onPaySucceeded sets it, and the rest is fixed at
         * construction.
         */
        public boolean paid;

        public OrderInfo(String orderNo, int orderType, double amount) {
            this.orderNo = orderNo;
            this.orderType = orderType;
            this.amount = amount;
        }
    }

    // Set by OrderResultActivity$$ViewBinder.
    LoadStateView loadingView;
    View loadingLayout;
    View payWayLayout;
    View corpPayAdvanceView;
    View corpPayCreditView;
    View alipayView;
    View errorLayout;
    TextView errorTextView;
    View reloadButton;
    TextView orderNoText;
    TextView amountText;
    TextView payStateText;

    /**
     * The server's payment-method answer; the two company pay buttons read their SMS and password
     * flags from it.
     */
    GetPaymentMethodResponse paymentMethods;
    OrderInfo orderInfo;
    PayManager payManager;
    boolean corpPay;
    int tradeSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);
        // Must follow setContentView, since the binder finds every view in the layout just set.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras give a null order number, type 0 and amount 0.
        orderInfo = new OrderInfo(intent.getStringExtra(EXTRA_ORDER_ID),
                intent.getIntExtra(EXTRA_ORDER_TYPE, 0),
                intent.getDoubleExtra(EXTRA_AMOUNT, 0));
        // corpPay and tradeSource are only passed on to the payment-method request in
        // reloadPayType.
        corpPay = intent.getBooleanExtra(EXTRA_CORP_PAY, true);
        tradeSource = intent.getIntExtra(EXTRA_TRADE_SOURCE, 0);
        orderNoText.setText(getString(R.string.pay_order_no, orderInfo.orderNo));
        // Locale.US fixes number formatting in the pay_amount pattern, so the amount keeps a
        // decimal point on any device locale.
        amountText.setText(String.format(Locale.US, getString(R.string.pay_amount), orderInfo.amount));
        // One PayManager serves the whole page; reloads and every pay button reuse it.
        payManager = new PayManager(this);
        // The first load runs straight from onCreate, the same path the reload button takes.
        reloadPayType();
    }

    /** Shows the spinner and asks the server again which payment methods the order allows. */
    void reloadPayType() {
        errorLayout.setVisibility(View.GONE);
        payWayLayout.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
        // Every method row is reset to visible, while their container stays hidden behind the
        // spinner until an answer arrives.
        corpPayAdvanceView.setVisibility(View.VISIBLE);
        corpPayCreditView.setVisibility(View.VISIBLE);
        alipayView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // STATE_LOADING makes the bar indeterminate, so it spins for the whole request.
        loadingView.setViewState(LoadStateView.STATE_LOADING);
        payManager.fetchPaymentMethodsOptionalSource(corpPay, tradeSource, new PaymentMethodCallback(this));
    }

    void doCorpAdvancePay() {
        // A new PayResultCallback is installed before each payment, so the result reaches a
        // callback built for this activity.
        payManager.setResultCallback(new PayResultCallback(this));
        // Reads preDepositSMS and preDepositPassword from paymentMethods, so it must run after a
        // load has filled that field; the credit button below differs only in its label, its flags
        // and the code "CreditConsume".
        payManager.checkCorpPay("公司预存款账户支付", paymentMethods.preDepositSMS, paymentMethods.preDepositPassword,
                orderInfo.orderNo, "PreDeposit", orderInfo.orderType);
    }

    void doCorpCreditPay() {
        payManager.setResultCallback(new PayResultCallback(this));
        payManager.checkCorpPay("公司授信账户支付", paymentMethods.creditConsumeSMS, paymentMethods.creditConsumePassword,
                orderInfo.orderNo, "CreditConsume", orderInfo.orderType);
    }

    void doALiPay() {
        payManager.setResultCallback(new PayResultCallback(this));
        // Pays directly with the code "Alipay"; no company-account check and no paymentMethods
        // flags are involved.
        payManager.startPayment(orderInfo.orderNo, orderInfo.orderType, "Alipay");
    }

    void toHomePage() {
        Intent intent = new Intent(this, IndexActivity.class);
        // CLEAR_TOP finishes the activities above an existing IndexActivity in the task instead of
        // stacking a new home page on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish removes the result page, so Back does not return to it.
        finish();
    }

    void toOrderDetail() {
        Class<?> detail;
        // Example: type 2 opens HotelOrderDetailActivity; any type outside 1 to 3, including the 0
        // default from a missing extra, opens the taxi detail.
        switch (orderInfo.orderType) {
            case 1:
                detail = FlightOrderDetailActivity.class;
                break;
            case 2:
                detail = HotelOrderDetailActivity.class;
                break;
            case 3:
                detail = TrainOrderDetailActivity.class;
                break;
            default:
                detail = TaxiOrderDetailActivity.class;
                break;
        }
        Intent intent = new Intent(this, detail);
        // The detail page receives the order number under the same "orderId" key this page reads.
        intent.putExtra(EXTRA_ORDER_ID, orderInfo.orderNo);
        startActivity(intent);
        finish();
    }

    /** The order is paid: the payment methods go away and the paid state shows. */
    void onPaySucceeded(OrderInfo order) {
        // Marks the OrderInfo passed in; the view changes below are the same whichever order it
        // is.
        order.paid = true;
        payWayLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // All three layouts are hidden, leaving payStateText as the page's only status.
        loadingLayout.setVisibility(View.GONE);
        payStateText.setText(getString(R.string.pay_succeed));
        payStateText.setVisibility(View.VISIBLE);
    }
}
