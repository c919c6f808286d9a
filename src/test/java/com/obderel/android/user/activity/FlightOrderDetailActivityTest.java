/*
 * Covers FlightOrderDetailActivity and the screens it opens, run against the server's flight
 * orders F1001, F2002 and F2003 for zhangsan. F1001 is unpaid. The tests cover the load and its
 * retry, swipe refresh, cancelling, paying from the company pre-deposit, returning passengers,
 * applying for and paying a change, opening the order's approval, and dialling customer service.
 * open() and reloaded() treat a set orderModel with no loading fragment as a finished load. Dialog
 * helpers idle the main looper first because dialogs are shown from posted work. dialog() waits
 * for a DialogFragment with a given tag to show.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlightOrderDetailActivityTest {
    private StandInServer server;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.freshLoggedIn("zhangsan");
    }

    /**
     * Waits for the first load so callers can click buttons whose visibility depends on the order.
     */
    private FlightOrderDetailActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderDetailActivity.class).putExtra("orderId", orderId);
        FlightOrderDetailActivity a = Robolectric.buildActivity(FlightOrderDetailActivity.class, intent).setup().get();
        TestServer.await(() -> a.orderModel != null && a.getLoadingFragment() == null);
        return a;
    }

    private JsonObject order(String id) {
        return server.find("flightOrders", "id", id);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the platform message view android.R.id.message, so it only works for dialogs that use
     * that layout id.
     */
    private static String dialogText() {
        idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void reloaded(FlightOrderDetailActivity a) {
        TestServer.await(() -> a.getLoadingFragment() == null && a.orderModel != null);
    }

    @Test
    public void showsOrderRefreshesOnSwipeAndRetriesAfterError() throws Exception {
        // With no token the first load fails: the loading fragment shows the expired-login message
        // and a retry button instead of the order.
        MiutripApplication.getInstance().getLocalStore().clearToken();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightOrderDetailActivity.class).putExtra("orderId", "F1001");
        FlightOrderDetailActivity a = Robolectric.buildActivity(FlightOrderDetailActivity.class, intent).setup().get();
        TestServer.await(() -> a.getLoadingFragment().getView() != null && a.getLoadingFragment().getView().findViewById(R.id.common_loading_retry).getVisibility() == View.VISIBLE);
        assertEquals("登录已过期，请重新登录", text(a, R.id.common_loading_message));

        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", server.newToken("zhangsan"));
        // Retry repeats the load with the token saved just before, and the order is shown.
        a.findViewById(R.id.common_loading_retry).performClick();
        reloaded(a);
        assertEquals("待支付", text(a, R.id.flight_order_status));
        assertTrue(text(a, R.id.flight_order_flight).contains("CA1301"));
        assertEquals(View.VISIBLE, a.payBtn.getVisibility());

        // Status 3 shows as 已取消 after the refresh and hides the cancel button.
        order("F1001").addProperty("status", 3);
        // The refresh listener is only reachable through SwipeRefreshLayout's private mListener
        // field; getDeclaredField throws NoSuchFieldException if that field is absent.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.swipeRefreshLayout)).onRefresh();
        TestServer.await(() -> "已取消".equals(text(a, R.id.flight_order_status)));
        assertEquals(View.GONE, a.cancelBtn.getVisibility());
    }

    @Test
    public void cancelsUnpaidOrderAfterConfirm() {
        FlightOrderDetailActivity a = open("F1001");
        a.cancelBtn.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TestServer.await(() -> order("F1001").get("status").getAsInt() == 3);
        reloaded(a);
        TestServer.await(() -> "已取消".equals(text(a, R.id.flight_order_status)));
        assertEquals(View.GONE, a.payBtn.getVisibility());
        // After cancelling, the orders collection holds no entry for F1001.
        assertNull(server.find("orders", "orderNo", "F1001"));
    }

    /**
     * Polls until the fragment with this tag exists and its dialog is showing, then returns that
     * dialog. Both payment steps use it because each dialog appears only after the one before it
     * is handled.
     */
    private static MaterialDialog dialog(android.app.Activity a, String tag) {
        TestServer.await(() -> {
            android.app.DialogFragment f = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return (MaterialDialog) ((android.app.DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Chooses the company pre-deposit account and gives the pay password. */
    private static void payFromPreDeposit(android.app.Activity a) {
        // List position 0 is the pre-deposit account; picking it opens the pay password dialog.
        dialog(a, "PaymentMethodDialogFragment").getListView().performItemClick(new View(a), 0, 0);
        MaterialDialog password = dialog(a, "PayPasswordDialog");
        ((EditText) password.findViewById(R.id.password_edit)).setText("654321");
        password.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void paysOrderFromCompanyPreDeposit() {
        FlightOrderDetailActivity a = open("F1001");
        a.payBtn.performClick();
        payFromPreDeposit(a);
        TestServer.await(() -> "已出票".equals(text(a, R.id.flight_order_status)));
        assertEquals(View.GONE, a.payBtn.getVisibility());
        // Exact balance, with delta 0, after the fixture's order is paid from the company
        // pre-deposit.
        assertEquals(3800.0, server.find("corps", "corpId", "C001").get("preDepositBalance").getAsDouble(), 0);
    }

    @Test
    public void returnsChosenPassengersWithRemark() {
        FlightOrderDetailActivity a = open("F2002");
        a.returnBtn.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        LinearLayout rows = (LinearLayout) dialog.getCustomView().findViewById(R.id.flight_return_passengers);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // With no remark the remark error comes first, even though no passenger is chosen either.
        assertEquals(a.getString(R.string.select_remark_error), dialogText());

        ((EditText) dialog.getCustomView().findViewById(R.id.flight_return_remark)).setText(" 行程取消 ");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // With a remark but no passenger the selection error shows instead, so the remark is
        // checked before the selection.
        assertEquals(a.getString(R.string.select_return_error), dialogText());

        rows.getChildAt(2).performClick(); // 王五 returned before: banned
        rows.getChildAt(1).performClick();
        // Only the click on row 1 took effect.
        assertEquals(1, a.returnSelections.size());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> order("F2002").has("refunds"));
        JsonObject refund = order("F2002").getAsJsonArray("refunds").get(0).getAsJsonObject();
        // Only passenger FP22 is sent, and the remark is stored trimmed, so " 行程取消 " becomes
        // "行程取消".
        assertEquals("[\"FP22\"]", refund.get("passengerIds").toString());
        assertEquals("行程取消", refund.get("remark").getAsString());
        reloaded(a);
        // After the reload the second passenger line reports the ticket as returned.
        TestServer.await(() -> ((TextView) ((ViewGroup) a.findViewById(R.id.flight_order_passengers)).getChildAt(1)).getText().toString().contains("已退票"));
    }

    @Test
    public void appliesForTicketChange() {
        FlightOrderDetailActivity a = open("F2002");
        a.changeBtn.performClick();
        idle();
        ((ViewGroup) a.findViewById(R.id.change_passengers)).getChildAt(0).performClick();
        a.findViewById(R.id.change_date).performClick();
        idle();
        pickDate(2027, 1, 29);
        // The date is shown zero-padded as yyyy年MM月dd日.
        assertEquals("2027年01月29日", text(a, R.id.change_date));
        a.findViewById(R.id.change_next).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        // The started intent is replayed by hand to build FlightApplyChangeActivity, which then
        // loads its own change options.
        FlightApplyChangeActivity c = Robolectric.buildActivity(FlightApplyChangeActivity.class, next).setup().get();
        TestServer.await(() -> c.changeOptions != null);
        // One airline is offered for the 29th; after the date moves to the 28th the options reload
        // with two.
        assertEquals(1, c.changeOptions.airlineOptions.size());
        ViewGroup rows = (ViewGroup) c.findViewById(R.id.change_passenger_rows);
        // Row 1 is added on top of the passenger already chosen, giving 2. Clicking its check box
        // toggles it off again, giving 1.
        rows.getChildAt(1).performClick();
        assertEquals(2, c.selectedPassengers.size());
        rows.getChildAt(1).findViewById(R.id.change_passenger_check).performClick();
        assertEquals(1, c.selectedPassengers.size());
        c.hopeDateTV.performClick();
        pickDate(2027, 1, 28);
        assertEquals("2027年01月28日", c.hopeDateTV.getText().toString());
        TestServer.await(() -> c.changeOptions != null && c.changeOptions.airlineOptions.size() == 2);
        c.hopeAirlineTV.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(new View(c), 1, 1);
        c.hopeClassTV.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(new View(c), 1, 1);
        c.hopeTimeTV.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(new View(c), 1, 1);
        assertEquals("四川航空", c.hopeAirlineTV.getText().toString());
        assertEquals("13:45", c.hopeTimeTV.getText().toString());
        c.findViewById(R.id.change_submit).performClick();
        // Submitting finishes the change screen once the server has stored the change. The record
        // holds the chosen passenger, the class and a fee of 150.0.
        TestServer.await(c::isFinishing);
        JsonObject change = order("F2002").getAsJsonArray("changes").get(0).getAsJsonObject();
        assertEquals("张三", change.get("passengerNames").getAsString());
        assertEquals("公务舱", change.get("className").getAsString());
        assertEquals(150.0, change.get("fee").getAsDouble(), 0);
        // Handing RESULT_OK back makes the order screen reload and list the new change.
        shadowOf(a).receiveResult(next, android.app.Activity.RESULT_OK, null);
        TestServer.await(() -> ((ViewGroup) a.findViewById(R.id.flight_order_changes)).getChildCount() == 1);
    }

    /**
     * Takes a 1-based month and passes it to DatePicker as month - 1: pickDate(2027, 1, 29) calls
     * updateDate(2027, 0, 29).
     */
    private static void pickDate(int year, int month, int day) {
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        datePicker(picker.getWindow().getDecorView()).updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search through the dialog's view tree for the first DatePicker; returns null
     * when there is none.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = datePicker(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void showsOneChangeRecordAndPaysItsFee() {
        FlightOrderDetailActivity a = open("F2003");
        ((ViewGroup) a.findViewById(R.id.flight_order_changes)).getChildAt(0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        FlightChangeInfoActivity info = Robolectric.buildActivity(FlightChangeInfoActivity.class, intent).setup().get();
        assertTrue(text(info, R.id.change_info_order).contains("F2003"));
        assertTrue(text(info, R.id.change_info_detail).contains("16:40"));
        // The fare is shown as paid by company credit, yet the pay button stays visible because
        // the change fee is still open.
        assertEquals("公司授信已支付", text(info, R.id.change_info_pay_string));
        assertEquals(View.VISIBLE, info.payBtn.getVisibility());

        info.payBtn.performClick();
        payFromPreDeposit(info);
        TestServer.await(() -> info.payBtn.getVisibility() == View.GONE);
        // The fee comes out of the pre-deposit, leaving exactly 4850.0.
        assertEquals(4850.0, server.find("corps", "corpId", "C001").get("preDepositBalance").getAsDouble(), 0);
        // The order screen reloads on the Bus event and shows the change paid.
        TestServer.await(() -> ((TextView) ((ViewGroup) a.findViewById(R.id.flight_order_changes)).getChildAt(0)).getText().toString().contains("已支付"));
    }

    @Test
    public void opensApprovalOfOrderOrTellsItIsMissing() {
        FlightOrderDetailActivity a = open("F1001");
        // The button fetches the order's approval before opening ApprovalDetailActivity with its
        // id as an int extra.
        a.approvalBtn.performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent approval = shadowOf(a).getNextStartedActivity();
        assertEquals(ApprovalDetailActivity.class.getName(), approval.getComponent().getClassName());
        assertEquals(3002, approval.getIntExtra("approvalId", 0));

        // With approval 3002 gone, the fetch fails. The progress dialog shows the failure and no
        // activity is started.
        server.array("approvals").remove(server.find("approvals", "approvalID", "3002"));
        a.approvalBtn.performClick();
        TestServer.await(() -> "获取审批订单失败".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message)).getText().toString()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void dialsCustomerService() {
        // Saved before opening, so the screen reads this number when it builds the dial intent.
        AppInfoHelper.saveServicePhone(RuntimeEnvironment.getApplication(), "4006001234");
        FlightOrderDetailActivity a = open("F1001");
        a.findViewById(R.id.flight_service_phone).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001234", dial.getDataString());
    }
}
