package com.obderel.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.home.activity.IndexActivity;
import com.obderel.android.user.activity.HotelOrderDetailActivity;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderResultActivityTest {
    private StandInServer server;

    @BeforeClass
    public static void server() {
        // Runs before Robolectric creates the application for this class, so the app reads the
        // loopback port from the start.
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        // Each test begins logged in as zhangsan with a token that the fresh server accepts.
        login("zhangsan");
    }

    @After
    public void tearDown() {
        // Clears the canned wallet answer; with no answer set, the wallet path ends in the cancel
        // message, as the first half of the wallet test shows.
        PayTask.answerForTest(null);
        // Lets the debounced click listeners enable clicks again before the next test.
        TestServer.await(() -> true);
    }

    @Test
    public void listsTheMethodsTheOrderAllows() {
        // The arguments are order number, order type, whether the company pays, and trade source;
        // this case offers both company methods as well as the wallet.
        OrderResultActivity a = open("F1001", 1, true, 1);
        assertTrue(shown(a, R.id.corp_pay_advance) && shown(a, R.id.corp_pay_credit) && shown(a, R.id.alipay_view));
        // Own expense, no trade source; then a trade source the company does not pay for.
        for (OrderResultActivity own : new OrderResultActivity[]{open("F1001", 1, false, 0), open("X1", 4, true, 4)}) {
            assertFalse(shown(own, R.id.corp_pay_advance) || shown(own, R.id.corp_pay_credit) || shown(own, R.id.error_layout));
            assertTrue(shown(own, R.id.alipay_view));
        }
        // find returns the server's live object, so turning all three methods off here changes
        // what the next screen loads.
        JsonObject rules = server.find("corpPaySettings", "corpId", "C001");
        for (String method : new String[]{"preDeposit", "creditConsume", "thirdParty"}) {
            rules.addProperty(method, false);
        }
        OrderResultActivity none = open("F1001", 1, true, 1);
        assertEquals("您暂无任何支付权限，如有疑问请联系管理员", text(none.findViewById(R.id.error_text)));
        assertFalse(shown(none, R.id.pay_way_layout));
    }

    @Test
    public void loadFailureShowsTheErrorAndRetryReloads() {
        // The server never issued "expired", so loading the payment methods fails with the
        // login-expired text.
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", "expired");
        OrderResultActivity a = open("F1001", 1, true, 1);
        assertEquals("登录已过期，请重新登录", text(a.findViewById(R.id.error_text)));
        login("zhangsan");
        // Retry reloads with the valid token saved just before, so the method list replaces the
        // error layout.
        a.findViewById(R.id.reload_button).performClick();
        TestServer.await(() -> shown(a, R.id.pay_way_layout));
        assertFalse(shown(a, R.id.error_layout));
        assertTrue(shown(a, R.id.corp_pay_advance));
    }

    @Test
    public void paysFromPreDepositWithThePayPassword() {
        OrderResultActivity a = open("F1001", 1, true, 1);
        a.findViewById(R.id.corp_pay_advance).performClick();
        MaterialDialog d = dialog(a, "PayPasswordDialog");
        assertFalse(d.findViewById(R.id.code_layout).isShown());
        // Confirming with an empty password never reaches the server; the field shows the
        // no-password tip instead.
        click(d, DialogAction.POSITIVE);
        assertEquals(a.getString(R.string.no_pay_password_tip), ((EditText) d.findViewById(R.id.password_edit)).getError().toString());
        type(d, R.id.password_edit, "000000");
        click(d, DialogAction.POSITIVE);
        // A wrong password is rejected by the server, whose message appears in the progress
        // dialog, and the order stays unpaid.
        TestServer.await(() -> "支付密码错误".equals(progressText()));
        assertFalse(order("F1001").get("paid").getAsBoolean());

        a.findViewById(R.id.corp_pay_advance).performClick();
        // Tapping the method again shows a new dialog under the same tag, so it is looked up again
        // rather than reusing d.
        MaterialDialog again = dialog(a, "PayPasswordDialog");
        type(again, R.id.password_edit, "654321");
        click(again, DialogAction.POSITIVE);
        TestServer.await(() -> shown(a, R.id.pay_state_text));
        assertEquals("支付成功", text(a.findViewById(R.id.pay_state_text)));
        assertFalse(shown(a, R.id.pay_way_layout));
        assertEquals("paid", order("F1001").get("status").getAsString());
        // The seeded pre-deposit balance is 5000, as the short-balance test shows, so paying F1001
        // brings it to 3800.
        assertEquals(3800.0, corp("preDepositBalance"), 0.001);
    }

    @Test
    public void aShortBalanceIsRefusedWithTheServersMessage() {
        // Order T3001 costs more than the 5000 balance, so the server refuses it and nothing is
        // deducted.
        OrderResultActivity a = open("T3001", 3, true, 3);
        a.findViewById(R.id.corp_pay_advance).performClick();
        MaterialDialog d = dialog(a, "PayPasswordDialog");
        type(d, R.id.password_edit, "654321");
        click(d, DialogAction.POSITIVE);
        TestServer.await(() -> "公司预存款余额不足".equals(messageDialogText()));
        assertFalse(order("T3001").get("paid").getAsBoolean());
        assertEquals(5000.0, corp("preDepositBalance"), 0.001);
    }

    @Test
    public void paysFromCreditWithPasswordAndSmsCode() {
        OrderResultActivity a = open("H2001", 2, true, 2);
        a.findViewById(R.id.corp_pay_credit).performClick();
        MaterialDialog d = dialog(a, "PayPasswordDialog");
        d.findViewById(R.id.get_code_button).performClick();
        // The button turns disabled once the code request succeeds and its countdown starts.
        TestServer.await(() -> !d.findViewById(R.id.get_code_button).isEnabled());
        assertEquals("短信验证码将发送到号码为138****8000的手机上", text(d.findViewById(R.id.hint_text)));
        // A refused confirm leaves the countdown running, so the button comes back after it.
        click(d, DialogAction.POSITIVE);
        // Advancing the looper clock by 61 seconds runs the countdown out, which re-enables the
        // button even though the confirm before it was refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(d.findViewById(R.id.get_code_button).isEnabled());
        type(d, R.id.password_edit, "654321");
        // smsCodes holds the last code the server sent to each phone number.
        type(d, R.id.SMS_code_edit, server.smsCodes.get("13800138000"));
        click(d, DialogAction.POSITIVE);
        TestServer.await(() -> shown(a, R.id.pay_state_text));
        assertTrue(order("H2001").get("paid").getAsBoolean());
        // Credit left drops to 1200 after the hotel order is paid from credit.
        assertEquals(1200.0, corp("creditLeft"), 0.001);
    }

    @Test
    public void paysFromCreditWithTheSmsCodeAloneWhenNoPasswordIsAsked() {
        // Turning off the password for credit payment makes the dialog hide the password field and
        // ask only for the SMS code.
        server.find("corpPaySettings", "corpId", "C001").addProperty("creditConsumePassword", false);
        OrderResultActivity a = open("H2001", 2, true, 2);
        a.findViewById(R.id.corp_pay_credit).performClick();
        MaterialDialog d = dialog(a, "PayPasswordDialog");
        assertFalse(d.findViewById(R.id.password_edit).isShown());
        d.findViewById(R.id.get_code_button).performClick();
        // The disabled-button check is not used here, so the test waits for the code to exist on
        // the server instead.
        TestServer.await(() -> server.smsCodes.containsKey("13800138000"));
        type(d, R.id.SMS_code_edit, server.smsCodes.get("13800138000"));
        click(d, DialogAction.POSITIVE);
        TestServer.await(() -> shown(a, R.id.pay_state_text));
        assertTrue(order("H2001").get("paid").getAsBoolean());
    }

    @Test
    public void setsThePayPasswordWithAnSmsCodeThenPays() {
        // lisi has no pay password yet, so choosing pre-deposit opens the set-password fragment
        // instead of the pay dialog.
        login("lisi");
        OrderResultActivity a = open("F1002", 1, true, 1);
        a.findViewById(R.id.corp_pay_advance).performClick();
        MaterialDialog f = dialog(a, "SetCorpPayPasswordFragment");
        assertEquals("短信验证码将发送到号码为139****9000的手机上", text(f.findViewById(R.id.hint_text)));
        setPassword(f, "13900139000", "112233");
        // The pay dialog is looked up only after the server has stored the new password.
        TestServer.await(() -> "112233".equals(StandInServer.str(server.user("lisi"), "payPassword")));
        MaterialDialog d = dialog(a, "PayPasswordDialog");
        type(d, R.id.password_edit, "112233");
        click(d, DialogAction.POSITIVE);
        TestServer.await(() -> shown(a, R.id.pay_state_text));
        assertTrue(order("F1002").get("paid").getAsBoolean());
    }

    @Test
    public void bindsAPhoneFirstWhenTheAccountHasNone() {
        // Removing the phone number makes the fragment ask for one and show the binding hint.
        server.user("lisi").remove("mobile");
        login("lisi");
        OrderResultActivity a = open("F1002", 1, true, 1);
        a.findViewById(R.id.corp_pay_advance).performClick();
        MaterialDialog f = dialog(a, "SetCorpPayPasswordFragment");
        assertEquals("设置密码后手机号将与账户进行绑定", text(f.findViewById(R.id.hint_text)));
        type(f, R.id.mobile_text, "13700137000");
        setPassword(f, "13700137000", "445566");
        TestServer.await(() -> "445566".equals(StandInServer.str(server.user("lisi"), "payPassword")));
        // The typed phone is stored as receiveMobile, and the SMS code was sent to that number.
        assertEquals("13700137000", StandInServer.str(server.user("lisi"), "receiveMobile"));
        // The account now has a phone and a password, so paying goes on to the pay dialog.
        assertTrue(dialog(a, "PayPasswordDialog").isShowing());
    }

    @Test
    public void paysThroughTheWalletAndKeepsOneRecordPerOrder() {
        // Two orders are paid in one wallet payment, with trade source 0.
        OrderResultActivity a = open("F1001,H2001", 1, true, 0);
        a.findViewById(R.id.alipay_view).performClick();
        TestServer.await(() -> "用户取消".equals(messageDialogText()));
        assertFalse(shown(a, R.id.pay_state_text));

        // A canned answer that the screen treats as success; the next wallet tap gets it.
        PayTask.answerForTest("resultStatus={9000};memo={};result={success=\"true\"}");
        a.findViewById(R.id.alipay_view).performClick();
        TestServer.await(() -> shown(a, R.id.pay_state_text));
        SharedPreferences records = RuntimeEnvironment.getApplication().getSharedPreferences("order_records", 0);
        // Records are kept in the order_records preferences, one key per order; each count of 1
        // shows that the two orders were each recorded once.
        assertEquals(2, records.getAll().size());
        assertEquals(1, records.getInt("F1001", 0));
        assertEquals(1, records.getInt("H2001", 0));
    }

    @Test
    public void listingWithProgressToastsAFailureAndSkipsTheCallback() {
        OrderResultActivity a = open("F1001", 1, true, 1);
        GetPaymentMethodResponse[] got = new GetPaymentMethodResponse[1];
        // With a valid token the callback gets the listed methods and their password and SMS
        // flags.
        a.payManager.fetchPaymentMethods(true, 1, (response, message) -> got[0] = response);
        TestServer.await(() -> got[0] != null);
        assertTrue(got[0].isSupportPreDeposit && got[0].preDepositPassword && got[0].creditConsumeSMS);
        got[0] = null;
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", "expired");
        // With the expired token the failure is shown only as a toast, and the callback is never
        // called, so got stays null.
        a.payManager.fetchPaymentMethods(false, 1, (response, message) -> got[0] = response);
        TestServer.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(got[0]);
    }

    @Test
    public void leavesForHomeOrTheOrderDetail() {
        OrderResultActivity a = open("F1001", 1, true, 1);
        a.findViewById(R.id.home_button).performClick();
        // Home starts IndexActivity and finishes this screen.
        assertEquals(IndexActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        OrderResultActivity b = open("H2001", 2, true, 2);
        b.findViewById(R.id.order_detail_button).performClick();
        Intent detail = shadowOf(b).getNextStartedActivity();
        // Order detail opens the hotel detail screen with the same order id.
        assertEquals(HotelOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H2001", detail.getStringExtra("orderId"));
    }

    /**
     * Requests a code, waits until the server has issued it for that phone, then enters the code
     * and the password twice and confirms.
     */
    private void setPassword(MaterialDialog f, String mobile, String password) {
        f.findViewById(R.id.get_code_button).performClick();
        TestServer.await(() -> server.smsCodes.containsKey(mobile));
        type(f, R.id.sms_code, server.smsCodes.get(mobile));
        type(f, R.id.password, password);
        type(f, R.id.password_again, password);
        click(f, DialogAction.POSITIVE);
    }

    private void login(String user) {
        MiutripApplication.getInstance().getLocalStore().saveLogin(user, server.newToken(user));
    }

    private OrderResultActivity open(String orderNo, int orderType, boolean corpPay, int tradeSource) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderResultActivity.class).putExtra("orderId", orderNo)
                .putExtra("orderType", orderType).putExtra("corpPay", corpPay).putExtra("tradeSource", tradeSource);
        // setup() takes the activity through create, start and resume, which starts the
        // payment-method request.
        OrderResultActivity a = Robolectric.buildActivity(OrderResultActivity.class, intent).setup().get();
        TestServer.await(() -> shown(a, R.id.pay_way_layout) || shown(a, R.id.error_layout));
        return a;
    }

    /**
     * Waits until a DialogFragment with the tag exists and its dialog is showing, then returns
     * that dialog.
     */
    private static MaterialDialog dialog(OrderResultActivity a, String tag) {
        TestServer.await(() -> {
            DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return (MaterialDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void click(MaterialDialog d, DialogAction action) {
        d.getActionButton(action).performClick();
        // Drains the looper so work posted by the button has run before the next step.
        TestServer.await(() -> true);
    }

    /**
     * Sets the text directly, with no key events, which is enough for the dialogs that read the
     * field on confirm.
     */
    private static void type(MaterialDialog d, int id, String value) {
        ((EditText) d.findViewById(id)).setText(value);
    }

    private static boolean shown(OrderResultActivity a, int id) {
        return a.findViewById(id).isShown();
    }

    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Reads the progress message of the latest dialog, or null when that dialog has no such view.
     */
    private static String progressText() {
        View message = ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message);
        return message == null ? null : text(message);
    }

    /**
     * Null unless the latest dialog is a MaterialDialog, whose content view holds the message.
     */
    private static String messageDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog ? text(((MaterialDialog) d).getContentView()) : null;
    }

    /**
     * Reads the server's current copy of the order, so payment results are checked on the server
     * side.
     */
    private JsonObject order(String orderNo) {
        return server.find("orders", "orderNo", orderNo);
    }

    /**
     * Values of company C001, such as its balances, read after the screen has acted.
     */
    private double corp(String key) {
        return server.find("corps", "corpId", "C001").get(key).getAsDouble();
    }
}
