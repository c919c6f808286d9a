/*
 * Robolectric tests for TrainOrderDetailActivity, run against a StandInServer that each test gets
 * from TestServer. open() only starts the activity, and loaded() also waits for the order to
 * arrive and the loading fragment to go. Tests then tap the cancel, refund and pay buttons through
 * click() and answer the dialogs and fragments those buttons bring up. They check the status text,
 * the button visibility and toasts, together with the train order records on the server, which
 * tests also edit to simulate changes made elsewhere.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.user.fragment.PasswordInputFragment;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainOrderDetailActivityTest {
    /**
     * Set anew by login() before every test; its "trainOrders" and "corps" records are edited and
     * checked directly.
     */
    StandInServer server;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void login() {
        server = TestServer.freshLoggedIn("zhangsan");
    }

    /**
     * Starts the activity without waiting, for tests that expect the load to fail and watch the
     * loading fragment instead.
     */
    TrainOrderDetailActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainOrderDetailActivity.class).putExtra("orderId", orderId);
        return Robolectric.buildActivity(TrainOrderDetailActivity.class, intent).setup().get();
    }

    TrainOrderDetailActivity loaded(String orderId) {
        TrainOrderDetailActivity activity = open(orderId);
        // Both conditions are needed. The order is set before the loading fragment is removed, and
        // the buttons are only in their final state after both.
        TestServer.await(() -> activity.order != null && activity.getLoadingFragment() == null);
        return activity;
    }

    static String text(TrainOrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A debounced button takes the next tap only after the main looper has run. */
    static void click(View button) {
        button.performClick();
        // The refund test taps the same button several times in a row and depends on this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    JsonObject trainOrder(String id) {
        // Train orders are kept under "trainOrders" and keyed by "Id"; the returned object is the
        // live record, so edits reach the server.
        return server.find("trainOrders", "Id", id);
    }

    @Test
    public void showsTheOrderOrTheServersError() {
        // T1002 is ticketed: the passenger line joins name, seat class, coach and seat, the pay
        // button is hidden and refund is offered.
        TrainOrderDetailActivity activity = loaded("T1002");
        assertEquals("已出票", text(activity, R.id.train_order_status));
        assertTrue(text(activity, R.id.train_order_train).contains("D311"));
        assertTrue(text(activity, R.id.train_order_passengers).contains("李四 二等座 03车07A"));
        assertTrue(text(activity, R.id.train_order_price).contains("940.50"));
        assertEquals(View.GONE, activity.mVPayBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.mVRefundBtn.getVisibility());

        // Another user's order is unknown to this one.
        TrainOrderDetailActivity other = open("T1003");
        // The loading message only becomes visible once the load has ended, so the wait is on its
        // visibility and not on its text.
        TestServer.await(() -> other.getLoadingFragment().getView().findViewById(R.id.common_loading_message).getVisibility() == View.VISIBLE);
        assertEquals("订单不存在", ((TextView) other.getLoadingFragment().getView().findViewById(R.id.common_loading_message)).getText().toString());

        // An answer with no order in it shows the load failure.
        server.on("train_1_1/GetOrders/api", r -> {
            JsonObject answer = StandInServer.ok();
            answer.add("items", new JsonArray());
            return answer;
        });
        TrainOrderDetailActivity none = open("T1002");
        TestServer.await(() -> none.getLoadingFragment().getView().findViewById(R.id.common_loading_message).getVisibility() == View.VISIBLE);
        assertEquals("加载失败", ((TextView) none.getLoadingFragment().getView().findViewById(R.id.common_loading_message)).getText().toString());
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        // T1001 is unpaid, so cancel is offered. After cancelling, both cancel and pay are hidden,
        // and the server records status 3.
        TrainOrderDetailActivity activity = loaded("T1001");
        assertEquals(View.VISIBLE, activity.mVCancelBtn.getVisibility());
        click(activity.mVCancelBtn);
        TestServer.await(() -> "已取消".equals(text(activity, R.id.train_order_status)));
        assertEquals(activity.getString(R.string.cancel_order_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.mVCancelBtn.getVisibility());
        assertEquals(View.GONE, activity.mVPayBtn.getVisibility());
        assertEquals(3, trainOrder("T1001").get("status").getAsInt());
    }

    @Test
    public void aCancelTheServerRefusesShowsItsMessage() {
        TrainOrderDetailActivity activity = loaded("T1001");
        // Paid meanwhile on another device.
        trainOrder("T1001").addProperty("status", 2);
        click(activity.mVCancelBtn);
        // The refusal is shown twice: as a toast and in the progress dialog's message view.
        TestServer.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("订单已出票，不能取消", ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("订单已出票，不能取消", ((TextView) progress.findViewById(R.id.common_progress_message)).getText().toString());
    }

    @Test
    public void refundsTheTicketsOfTheTickedPassengers() {
        TrainOrderDetailActivity activity = loaded("T1002");
        click(activity.mVRefundBtn);
        // Confirming with no passenger ticked raises an alert with select_return_error and leaves
        // the selection dialog open.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.select_return_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(dialog.isShowing());

        // The custom view has one row per refundable passenger, and tapping a row ticks it.
        // Ticking two of the three passengers gives a partial refund.
        LinearLayout rows = (LinearLayout) dialog.getCustomView();
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        assertEquals(3, rows.getChildCount());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> text(activity, R.id.train_order_status).equals("部分退票"));
        // The toast lists the refunded passengers' names, separated by spaces, followed by
        // user_refund_access. The dialog closes, and the refund button stays visible for the
        // remaining passenger.
        assertEquals("张三 李四 " + activity.getString(R.string.user_refund_access), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(text(activity, R.id.train_order_passengers).contains("李四 二等座 03车07A (已退票)"));
        assertEquals(View.VISIBLE, activity.mVRefundBtn.getVisibility());
        // Only the ticked passengers are flagged as refunded on the server; the third, at index 2,
        // is not.
        assertTrue(trainOrder("T1002").getAsJsonArray("passengers").get(1).getAsJsonObject().get("refunded").getAsBoolean());
        assertFalse(trainOrder("T1002").getAsJsonArray("passengers").get(2).getAsJsonObject().get("refunded").getAsBoolean());

        // Only the one left is offered; Cancel closes the dialog; refunding it hides the button.
        click(activity.mVRefundBtn);
        MaterialDialog next = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Passengers who have already been refunded are left out, so only one row remains.
        assertEquals(1, ((LinearLayout) next.getCustomView()).getChildCount());
        next.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(next.isShowing());
        click(activity.mVRefundBtn);
        MaterialDialog last = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((LinearLayout) last.getCustomView()).getChildAt(0).performClick();
        last.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> text(activity, R.id.train_order_status).equals("已退票"));
        assertEquals(View.GONE, activity.mVRefundBtn.getVisibility());
        // Once every passenger is refunded, the order status becomes 4 and the refund button is
        // hidden.
        assertEquals(4, trainOrder("T1002").get("status").getAsInt());
    }

    /** Chooses the company pre-deposit in the chooser and returns the password input shown. */
    PasswordInputFragment payByPreDeposit(TrainOrderDetailActivity activity) {
        click(activity.mVPayBtn);
        // The fragment appears before its MaterialDialog list is ready, so the wait checks both
        // before the list is read.
        TestServer.await(() -> activity.getFragmentManager().findFragmentByTag("PaymentMethodDialogFragment") != null
                && ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView methods = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Three methods are offered here; choosing position 0 leads to the password input.
        assertEquals(3, methods.getAdapter().getCount());
        shadowOf(methods).performItemClick(0);
        TestServer.await(() -> activity.getFragmentManager().findFragmentByTag("PasswordInputFragment") != null);
        return (PasswordInputFragment) activity.getFragmentManager().findFragmentByTag("PasswordInputFragment");
    }

    @Test
    public void paysFromTheCompanyPreDepositWithThePayPassword() {
        TrainOrderDetailActivity activity = loaded("T1001");
        // The balance is read before paying so that the debit can be checked as a difference.
        double balance = server.find("corps", "corpId", "C001").get("preDepositBalance").getAsDouble();
        PasswordInputFragment input = payByPreDeposit(activity);
        ((EditText) input.getView().findViewById(R.id.password_input_edit)).setText("654321");
        input.getView().findViewById(R.id.password_input_ok).performClick();
        TestServer.await(() -> "已出票".equals(text(activity, R.id.train_order_status)));
        assertEquals(View.GONE, activity.mVPayBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.mVRefundBtn.getVisibility());
        // Paying deducts 553.0 from the company's pre-deposit. The delta of 0.001 absorbs double
        // rounding.
        assertEquals(balance - 553.0, server.find("corps", "corpId", "C001").get("preDepositBalance").getAsDouble(), 0.001);
    }

    @Test
    public void paysAnOrderAddedAfterTheStart() {
        // A deep copy of T1001 under a new Id is added to the live "trainOrders" array after the
        // server was created. Paying then has to find a record that was not there at startup.
        JsonObject later = trainOrder("T1001").deepCopy();
        later.addProperty("Id", "T1004");
        server.array("trainOrders").add(later);
        TrainOrderDetailActivity activity = loaded("T1004");
        PasswordInputFragment input = payByPreDeposit(activity);
        ((EditText) input.getView().findViewById(R.id.password_input_edit)).setText("654321");
        input.getView().findViewById(R.id.password_input_ok).performClick();
        TestServer.await(() -> "已出票".equals(text(activity, R.id.train_order_status)));
    }

    @Test
    public void aWrongPayPasswordShowsTheServersError() {
        TrainOrderDetailActivity activity = loaded("T1001");
        PasswordInputFragment input = payByPreDeposit(activity);
        ((EditText) input.getView().findViewById(R.id.password_input_edit)).setText("111111");
        input.getView().findViewById(R.id.password_input_ok).performClick();
        TestServer.await(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message);
            return message != null && "支付密码错误".equals(message.getText().toString());
        });
        // Payment is tracked on the record with this order number in "orders", and it stays
        // unpaid.
        assertFalse(server.find("orders", "orderNo", "T1001").get("paid").getAsBoolean());
    }

    @Test
    public void callsCustomerService() {
        TrainOrderDetailActivity activity = loaded("T1002");
        // The menu item asks for confirmation first; the dial intent starts only after the
        // positive button is pressed.
        shadowOf(activity).clickMenuItem(R.id.train_call_service);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppInfoHelper.getServicePhone(activity), dial.getDataString());
        // The intent's flags are compared exactly, so FLAG_ACTIVITY_NEW_TASK must be the only one
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags());
    }
}
