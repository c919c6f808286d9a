/*
 * Coordinates payment for an order screen: it fetches the available payment methods, checks
 * corporate pay, requests direct mobile payment and launches Alipay. Each network call subscribes
 * a pair of small Action1 handlers that keep a reference to this manager, dismiss or update a
 * progress dialog and report through the caller's callbacks. For Alipay, MobileDirectPaySuccess
 * passes the returned pay string to payOrder, and AlipayTask runs the SDK on a new thread.
 * PayResultHandler then delivers the outcome to resultCallback and saves the order records.
 * setResultCallback must therefore be called before paying if the screen is to hear Alipay or
 * corporate pay results.
 */
package com.obderel.android.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.widget.TextView;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.business.account.GetCorpPayInfoRequest;
import com.obderel.android.business.account.GetPaymentMethodRequest;
import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.business.account.MobileDirectPayRequest;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.common.api.ApiClient;
import com.obderel.android.common.model.OrderRecord;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.helper.OrderRecordStore;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.widget.PaperButton;

public class PayManager {

    /**
     * The message code of an Alipay result, sent by AlipayTask and handled by PayResultHandler.
     */
    static final int MSG_PAY_RESULT = 10;
    public static final int TYPE_FLIGHT = 0;
    public static final int TYPE_HOTEL = 1;
    public static final int TYPE_TRAIN = 2;

    BaseActivity activity;

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new PayResultHandler(this);

    /**
     * The last payment-method response, stored by both success handlers, including a LoadSuccess
     * response whose isSuccess is not "T"; the error handlers leave it unchanged.
     */
    GetPaymentMethodResponse paymentMethodResponse;

    public String payMode;
    /**
     * Receives Alipay results from PayResultHandler, which skips the call while this is null, and
     * is handed to the corporate pay dialogs.
     */
    PayResultCallback resultCallback;

    public String orderNo;

    private AppCompatEditText accountInput;
    private AppCompatEditText passwordInput;
    private PaperButton submitButton;
    private TextView hintText;

    private CountDownTimer countDownTimer;

    /**
     * Only ever set to true, by canUseCorpPay.
     */
    public boolean corpPayAvailable = false;

    public boolean needsCorpCheck;

    /** The calling screen's own progress dialog; a failed fetchPaymentMethods closes it too. */
    public ProgressDialogFragment screenProgress;

    public PayManager(Activity activity) {
        super();
        // The activity must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity) activity;
    }

    /**
     * Saves one OrderRecord per comma-separated order number, all with the same trade source. For
     * example, "A1,B2" with source 1 stores A1/1 and B2/1, while "A1" takes the single-record
     * branch; orderNo must not be null.
     */
    public void saveOrderRecords(String orderNo, int tradeSource) {
        OrderRecordStore orderRecordStore = new OrderRecordStore(activity);
        if (orderNo.contains(",")) {
            String[] arr = orderNo.split(",");
            for (int i = 0; i < arr.length; i++) {
                OrderRecord orderRecord = new OrderRecord();
                orderRecord.setOrderNo(arr[i]);
                orderRecord.setTradeSource(tradeSource);
                orderRecordStore.save(orderRecord);
            }
        } else {
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setOrderNo(orderNo);
            orderRecord.setTradeSource(tradeSource);
            orderRecordStore.save(orderRecord);
        }
    }

    public void fetchPaymentMethods(
            boolean needsCorpCheck,
            int tradeSource,
            PaymentMethodCallback callback) {
        // The dialog is closed by PaymentMethodLoadSuccess or PaymentMethodLoadError, whichever
        // the request ends with.
        ProgressDialogFragment progressDialogFragment =
                DialogHelper.showProgress(activity, "获取支付方式");

        GetPaymentMethodRequest request = new GetPaymentMethodRequest();
        // needsCorpCheck true sends expense type PUB, and false sends OWN.
        if (needsCorpCheck) {
            request.expensesType = "PUB";
        } else {
            request.expensesType = "OWN";
        }
        // Sent as decimal text; for example, 3 becomes "3".
        request.tradeSource = tradeSource + "";
        // token is filled from the request's own authTkn field before sending.
        request.token = request.authTkn;
        ApiClient.request(request)
                .subscribe(new PaymentMethodLoadSuccess(this, progressDialogFragment, callback),
                        new PaymentMethodLoadError(this, progressDialogFragment));

    }


    /**
     * Sends the same request as fetchPaymentMethods but shows no progress dialog. It reports both
     * outcomes only through callback, via PaymentMethodFetchSuccess and PaymentMethodFetchError.
     */
    public void fetchPaymentMethodsOptionalSource(
            boolean needsCorpCheck,
            int tradeSource,
            PaymentMethodCallback callback) {
        GetPaymentMethodRequest request = new GetPaymentMethodRequest();
        if (needsCorpCheck) {
            request.expensesType = "PUB";
        } else {
            request.expensesType = "OWN";
        }
        // A tradeSource of 0 leaves the source out by sending null; any other value is sent as
        // text.
        if (tradeSource == 0) {
            request.tradeSource = null;
        } else {
            request.tradeSource = tradeSource + "";
        }
        request.token = request.authTkn;
        ApiClient.request(request)
                .subscribe(new PaymentMethodFetchSuccess(this, callback),
                        new PaymentMethodFetchError(this, callback));

    }


    /**
     * Returns true only when the cached user allows corporate pay overall and for the given
     * product type, and needsCorpCheck is true. Example: canUserCorpPay 1, type TYPE_HOTEL and
     * hCanUseCorpPay 2 give true when needsCorpCheck is true and false when it is false. A type
     * other than the three constants changes nothing. corpPayAvailable is never reset here, so a
     * true from an earlier call carries into later ones.
     */
    private boolean canUseCorpPay(int type, boolean needsCorpCheck) {
        UserInfoResponse response = AppCacheManager.getInstance().getUserInfo(activity.getApplicationContext());
        //只要有一个几率可以使用公司支付
        if (response.canUserCorpPay > 0) {
            switch (type) {
                case TYPE_FLIGHT:
                    if (response.fCanUseCorpPay > 0) {
                        corpPayAvailable = true;
                    }
                    break;
                case TYPE_HOTEL:
                    if (response.hCanUseCorpPay > 0) {
                        corpPayAvailable = true;
                    }
                    break;
                case TYPE_TRAIN:
                    if (response.tCanUseCorpPay > 0) {
                        corpPayAvailable = true;
                    }
                    break;
            }
        }
        return corpPayAvailable && needsCorpCheck;
    }


    /**
     * Forwards its arguments unchanged to requestCorpPayInfo, whose result opens a corporate pay
     * dialog through CorpPayInfoSuccess or shows a toast through CorpPayInfoError.
     */
    public void checkCorpPay(String title,
                             boolean needSmsCode,
                             boolean needPassword,
                             String orderNo,
                             String payMode,
                             int orderType) {
        requestCorpPayInfo(title, needSmsCode, needPassword, orderNo, payMode, orderType);
    }


    private void requestCorpPayInfo(
            String title, boolean needSmsCode,
            boolean needPassword, String orderNo,
            String payMode, int orderType) {
        ProgressDialogFragment progressDialogFragment = DialogHelper.showProgress(activity,
                activity.getString(R.string.check_corp_pay_title));
        GetCorpPayInfoRequest request = new GetCorpPayInfoRequest();
        // The request is sent with no fields set here, and needPassword and needSmsCode are passed
        // in the order that CorpPayInfoSuccess's constructor expects.
        AccountService.getCorpPayInfo(request).subscribe(
                new CorpPayInfoSuccess(this,
                        progressDialogFragment,
                        title,
                        needPassword,
                        needSmsCode,
                        orderNo,
                        payMode,
                        orderType), new CorpPayInfoError(this, progressDialogFragment));
    }


    /**
     * The caller supplies progressDialogFragment, which the handlers dismiss or use to show an
     * error. callback may be null, in which case only the dialog shows the outcome. With payMode
     * "Alipay", a successful response continues into payOrder.
     */
    public void mobileDirectPay(String orderNo,
                                int orderType,
                                String payMode,
                                ProgressDialogFragment progressDialogFragment,
                                PayResultCallback callback) {
        MobileDirectPayRequest request = new MobileDirectPayRequest();
        request.token = request.authTkn;
        request.orderNo = orderNo;
        request.orderType = orderType;
        request.payMode = payMode;
        ApiClient.request(request)
                .subscribe(new MobileDirectPaySuccess(this, payMode, progressDialogFragment, callback),
                        new MobileDirectPayError(this, payMode, progressDialogFragment, callback));
    }


    public void startPayment(String orderNo, int orderType, String payMode) {

        // setCancelable(false) keeps the user from dismissing the dialog while the request runs;
        // the handlers close it.
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage("获取支付信息");
        progressDialogFragment.setCancelable(false);
        progressDialogFragment.show(activity.getFragmentManager(), "");

        // With a null callback, an Alipay result still arrives through resultCallback, but a
        // non-Alipay outcome shows only in the dialog.
        mobileDirectPay(orderNo, orderType, payMode, progressDialogFragment, null);
    }

    void payOrder(String orderInfo) {
        // 支付宝
        startAlipay(activity, orderInfo);
    }

    public interface TextCallback {
        public void onText(String text);
    }

    /**
     * 可用支付方式的回调
     *
     */
    public static interface PaymentMethodCallback {
        /**
         * paymentMethodResponse is null after a failed fetchPaymentMethodsOptionalSource request.
         * errormsg is non-empty on every failure, and on success it is "" or the server's
         * errorMsg.
         */
        void onPaymentMethods(
                GetPaymentMethodResponse paymentMethodResponse,
                String errormsg);
    }


    public interface PayResultCallback {
        /**
         * success is true with "" on success, and false with the server, converted or Alipay
         * message on failure.
         */
        public void onPayResult(Boolean success, String errorMsg);
    }

    public interface CorpPayCallback {
        public void onCorpPayResult(
                boolean success,
                boolean hasPaid,
                String useCorpPaySource
        );

    }

    /**
     * Checks the text for flight, hotel and train-ticket words in that order and returns 1, 2 or 3
     * for the first match, or 4 if none match; text that mentions both flights and hotels yields
     * 1.
     */
    final int resolveTradeSource(String orderInfo) {
        int tradeSource = -1;
        if (orderInfo.contains("机票")) {
            tradeSource = 1;
        } else if (orderInfo.contains("酒店")) {
            tradeSource = 2;
        } else if (orderInfo.contains("火车票")) {
            tradeSource = 3;
        } else {
            tradeSource = 4;
        }
        return tradeSource;
    }

    /**
     * Each call starts a new thread, and the result comes back through messageHandler.
     */
    public void startAlipay(final Activity activity, final String orderInfo) {
        new Thread(new AlipayTask(this, activity, orderInfo)).start();
    }

    /**
     * Set this before a payment starts, because PayResultHandler and CorpPayInfoSuccess read the
     * field when they run.
     */
    public void setResultCallback(PayResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
