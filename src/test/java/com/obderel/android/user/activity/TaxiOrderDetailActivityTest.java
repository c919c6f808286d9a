/*
 * Robolectric tests that drive TaxiOrderDetailActivity against the StandInServer returned by
 * TestServer. Each test opens the activity for an order number, waits until it has either loaded
 * the order or shown an error, and then acts on it. The actions are taps, dialog buttons, a push
 * broadcast and a canned PayTask answer. Tests then check both the screen and the server's order
 * records. Tests edit those records before an action to stand for changes made elsewhere, so only
 * a reload can show them.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.business.comm.YunBarPushModel;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxiOrderDetailActivityTest {
    /**
     * Replaced before every test by setUp(). Tests read and edit its "orders" collection to set up
     * and check what the activity loads and changes.
     */
    private StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.freshLoggedIn("zhangsan");
    }

    /**
     * Puts the order number in the "orderId" extra and runs the activity through setup(), so its
     * first load has already been started when this returns.
     */
    private TaxiOrderDetailActivity open(String orderId) {
        Intent intent = new Intent(MiutripApplication.getInstance(), TaxiOrderDetailActivity.class).putExtra("orderId", orderId);
        ActivityController<TaxiOrderDetailActivity> controller = Robolectric.buildActivity(TaxiOrderDetailActivity.class, intent).setup();
        TaxiOrderDetailActivity activity = controller.get();
        // Either condition ends the wait. A loaded order sets orderModel, and a failed load leaves
        // its message in the loading view. Callers can then assert on success or on the error
        // without knowing in advance which one they get.
        TestServer.await(() -> activity.orderModel != null || loadingText(activity).length() > 0);
        return activity;
    }

    private static String text(TaxiOrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String loadingText(TaxiOrderDetailActivity activity) {
        TextView message = (TextView) activity.findViewById(R.id.common_loading_message);
        // The message view disappears once an order has loaded. Returning "" instead of throwing
        // lets the await in open() keep polling on both paths.
        return message == null ? "" : message.getText().toString();
    }

    /** The latest dialog when it is a MaterialDialog (progress dialogs are plain ones), else null. */
    private static MaterialDialog latestDialog() {
        // Waiting tests treat null as "no MaterialDialog yet" and keep polling.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void showsOrderOrTheServerError() {
        TaxiOrderDetailActivity activity = open("Z5001");
        // Z5001 is an order a driver has taken: the status and driver are filled in, the
        // call-driver button is shown and the pay button is hidden.
        assertEquals("司机已接单", text(activity, R.id.taxi_status));
        assertTrue(text(activity, R.id.taxi_driver).contains("王师傅"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.call_driver_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_btn).getVisibility());

        // An unknown order number never sets orderModel. The server's not-found message ends up in
        // the loading view instead.
        TaxiOrderDetailActivity missing = open("NONE");
        assertEquals("订单不存在", loadingText(missing));
    }

    @Test
    public void refusesAnotherUsersOrderAndAnExpiredLogin() {
        // Logging in as another user makes the same order read as not found. Saving an unusable
        // token then yields the expired-login message instead.
        MiutripApplication.getInstance().getLocalStore().saveLogin("lisi", server.newToken("lisi"));
        assertEquals("订单不存在", loadingText(open("Z5001")));
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", "expired");
        assertEquals("登录已过期，请重新登录", loadingText(open("Z5001")));
    }

    @Test
    public void reloadsOnFragmentReloadAndOnPush() {
        TaxiOrderDetailActivity activity = open("Z5001");
        // The status is changed on the server after the first load, so the new text can only come
        // from the reload the tap triggers.
        server.find("orders", "orderNo", "Z5001").addProperty("taxiStatus", 2);
        activity.findViewById(R.id.taxi_reload).performClick();
        TestServer.await(() -> text(activity, R.id.taxi_status).equals("司机已到达"));

        server.find("orders", "orderNo", "Z5001").addProperty("taxiStatus", 3);
        YunBarPushModel push = new YunBarPushModel();
        push.OrderId = "Z5001";
        push.EventType = YunBarPushModel.DRIVER_ARRIVED;
        push.Content = "司机已到达上车点";
        // The broadcast is limited to this package and carries the push under "PushModel". The
        // activity reloads the order, showing the next status, and puts the push content into a
        // dialog.
        activity.sendBroadcast(new Intent(TaxiOrderDetailActivity.ACTION_PUSH).setPackage(activity.getPackageName()).putExtra("PushModel", push));
        TestServer.await(() -> text(activity, R.id.taxi_status).equals("行程中"));
        MaterialDialog dialog = latestDialog();
        assertEquals("司机已到达上车点", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the push dialog dials the driver's number from the order.
        assertEquals("tel:13700137000", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void switchesTabs() {
        TaxiOrderDetailActivity activity = open("Z5001");
        // selectedTab holds the index of the tab last chosen, and reselectedTab stays -1 until
        // that same tab is tapped again. Choosing the fare tab also swaps the fare layout in for
        // the order fragment container.
        activity.findViewById(R.id.taxi_tab_fare).performClick();
        assertEquals(1, activity.selectedTab);
        assertEquals(-1, activity.reselectedTab);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.taxi_fare_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.taxi_order_fragment_container).getVisibility());
        activity.findViewById(R.id.taxi_tab_fare).performClick();
        assertEquals(1, activity.reselectedTab);
    }

    @Test
    public void callsDriverAndService() {
        // The service number is saved before the activity opens, and the menu action dials it.
        AppInfoHelper.saveServicePhone(MiutripApplication.getInstance(), "4006001234");
        TaxiOrderDetailActivity activity = open("Z5001");
        activity.findViewById(R.id.call_driver_btn).performClick();
        // Each call action first asks for confirmation; only the positive button starts the dial
        // intent.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("tel:13700137000", shadowOf(activity).getNextStartedActivity().getData().toString());

        // The handler is called directly with a menu item that carries only the id it switches on.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.taxi_call_service));
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("tel:4006001234", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void cancelWithoutCostClosesWithResult() {
        // Z5002 cancels at no cost: after one confirmation the activity finishes with result code
        // 100, and the server marks the order cancelled.
        TaxiOrderDetailActivity activity = open("Z5002");
        activity.findViewById(R.id.cancel_btn).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("cancelled", StandInServer.str(server.find("orders", "orderNo", "Z5002"), "status"));
    }

    @Test
    public void cancelWithCostAsksFirstThenCancels() {
        // Cancelling Z5001 first returns a fee. The fee is shown in a second dialog, and the
        // server keeps the order assigned until that dialog is confirmed too.
        TaxiOrderDetailActivity activity = open("Z5001");
        activity.findViewById(R.id.cancel_btn).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> latestDialog() != null && latestDialog().getContentView().getText().toString().contains("15.00"));
        assertEquals("assigned", StandInServer.str(server.find("orders", "orderNo", "Z5001"), "status"));
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("cancelled", StandInServer.str(server.find("orders", "orderNo", "Z5001"), "status"));
    }

    @Test
    public void cancellingStartedTripShowsServerMessage() {
        // With the trip marked started on the server, the cancel request fails. The server's
        // message replaces the text in the progress dialog, and the activity stays open.
        server.find("orders", "orderNo", "Z5002").addProperty("taxiStatus", 3);
        TaxiOrderDetailActivity activity = open("Z5002");
        // cancelOrder() is called directly, skipping the confirmation dialog.
        activity.cancelOrder();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message)).getText().toString().equals("行程已开始，不能取消"));
        assertFalse(activity.isFinishing());
    }

    /**
     * Taps pay and waits for the payment-method fragment, found under its class's simple name. It
     * asserts that exactly one method is offered and chooses it. It returns the method dialog so
     * that callers can tell later dialogs apart from it.
     */
    private MaterialDialog chooseWallet(TaxiOrderDetailActivity activity) {
        activity.findViewById(R.id.pay_btn).performClick();
        String tag = DialogHelper.PaymentMethodDialogFragment.class.getSimpleName();
        TestServer.await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        MaterialDialog methods = (MaterialDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
        ListView list = methods.getListView();
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return methods;
    }

    @Test
    public void payOffersOnlyWalletAndSaysWhenNotPaid() {
        // A null PayTask answer ends in a new dialog showing the user-cancelled text; the wait
        // requires it to differ from the method dialog.
        PayTask.answerForTest(null);
        TaxiOrderDetailActivity activity = open("Z5003");
        MaterialDialog methods = chooseWallet(activity);
        TestServer.await(() -> latestDialog() != null && latestDialog() != methods && latestDialog().getContentView() != null
                && latestDialog().getContentView().getText().toString().equals("用户取消"));
    }

    @Test
    public void paidOrderIsLoadedAgain() {
        // A canned PayTask answer that the activity treats as paid. The finally block resets it to
        // null so that later tests do not inherit it.
        PayTask.answerForTest("resultStatus={9000};memo={};result={}");
        try {
            TaxiOrderDetailActivity activity = open("Z5003");
            // What the server holds by then is shown once the paid order is loaded again.
            server.find("orders", "orderNo", "Z5003").addProperty("driverName", "赵师傅");
            chooseWallet(activity);
            TestServer.await(() -> text(activity, R.id.taxi_driver).contains("赵师傅"));
        } finally {
            PayTask.answerForTest(null);
        }
    }

    @Test
    public void failedPayLookupLeavesNoProgress() {
        // The login is made invalid only after the order has loaded, so it is the pay lookup that
        // fails.
        TaxiOrderDetailActivity activity = open("Z5003");
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", "expired");
        activity.findViewById(R.id.pay_btn).performClick();
        // The failure is shown as a toast, and no ProgressDialogFragment is left in the fragment
        // manager.
        TestServer.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.getFragmentManager().findFragmentByTag("ProgressDialogFragment"));
    }
}
