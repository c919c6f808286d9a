/*
 * Drives the hotel approval detail screen under Robolectric against a freshly reset test server,
 * and checks how approving, forwarding, rejecting and opening an order change both the screen and
 * the server's stored records. Before each test, open resets the server, saves a login for the
 * approving user, builds the screen for approval 3001 and waits until its detail has loaded. After
 * each test, the main looper is idled and the activity is destroyed. The helpers open the remark
 * dialog from a button, fill in the remark and confirm it, then read back the stored order status,
 * the first record's remark and the status text on screen. Tests change the server's JSON objects
 * directly and expect the screen's next load to show the change.
 */
package com.obderel.android.user.activity;

import static com.obderel.android.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.business.comm.YunBarPushModel;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HotelApprovalDetailActivityTest {
    StandInServer server;
    ActivityController<HotelApprovalDetailActivity> controller;
    HotelApprovalDetailActivity activity;
    JsonObject approval;

    /**
     * Resets the server once before any test in the class runs; open resets it again before every
     * test.
     */
    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void open() {
        server = TestServer.fresh();
        // Tests add properties to this object and expect the screen to show them on its next load;
        // server-side writes are also read back through it.
        approval = server.find("approvals", "approvalID", "3001");
        // The login must be stored before the activity is built, because setup() takes the
        // activity through create and resume in one call.
        MiutripApplication.getInstance().getLocalStore().saveLogin("lisi", server.newToken("lisi"));
        // The id goes in as an int extra, the same type the order screen test reads back with
        // getIntExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelApprovalDetailActivity.class).putExtra("approvalId", 3001);
        controller = Robolectric.buildActivity(HotelApprovalDetailActivity.class, intent).setup();
        activity = controller.get();
        // Each test starts only after the detail has arrived, so it begins from the loaded,
        // pending state with the action buttons visible.
        await(() -> activity.approvalDetail != null);
    }

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks through again
        controller.destroy();
    }

    /**
     * An empty remark still presses the positive button; rejectsOnlyWithARemark relies on this to
     * check that nothing changes in that case.
     */
    void remarkDialog(int button, String remark) {
        typed(button, remark).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Returns the dialog without confirming it, so a caller can set more fields, such as the
     * approver spinner, first; the button click must open a dialog, since the latest dialog shown
     * is the one taken.
     */
    MaterialDialog typed(int button, String remark) {
        activity.findViewById(button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.remark_input)).setText(remark);
        return dialog;
    }

    /**
     * Approving is expected to leave this order at 0, and rejecting to set it to 2.
     */
    int orderStatus() {
        return server.find("hotelOrders", "orderID", "H1001").get("status").getAsInt();
    }

    /**
     * Throws if the records array is empty or the first record has no remark.
     */
    String remark() {
        return approval.getAsJsonArray("records").get(0).getAsJsonObject().get("remark").getAsString();
    }

    String status() {
        return activity.statusText.getText().toString();
    }

    @Test
    public void showsTheApprovalRefreshedByTimerAndByPush() {
        assertEquals("待审批", status());
        assertEquals(View.VISIBLE, activity.mLayoutBtnLayout.getVisibility());
        await(() -> activity.timerCount >= 2); // the first tick's reload is over
        approval.addProperty("approver", "zhangsan");
        activity.timerCount = 29; // as if 29 seconds had passed: the 30th tick reloads
        await(() -> activity.approverText.getText().toString().contains("zhangsan"));
        assertEquals(View.GONE, activity.mLayoutBtnLayout.getVisibility());
        // The next timer reload is 30 ticks away: a push reloads at once.
        await(() -> activity.timerCount >= 32);
        // The timer count is at least 32 here, so the next timer reload would come at tick 60.
        approval.addProperty("status", 2);
        activity.sendBroadcast(new Intent(HotelApprovalDetailActivity.PUSH_ACTION).setPackage(activity.getPackageName())
                .putExtra("PushModel", new YunBarPushModel()));
        await(() -> status().equals("已驳回"));
        // The rejected text appeared before tick 60, so the push broadcast, not the timer, caused
        // the reload.
        assertTrue(activity.timerCount < 60);
    }

    @Test
    public void approvesWithARemark() {
        remarkDialog(R.id.approve_btn, "同意入住");
        await(() -> approval.get("status").getAsInt() == 1 && activity.approvalStatus == 1);
        assertEquals(View.GONE, activity.mLayoutBtnLayout.getVisibility());
        assertEquals("同意入住", remark());
        assertEquals(0, orderStatus());
    }

    @Test
    public void approvesAndForwardsToAChosenApprover() {
        await(() -> activity.approverList.contains("王五"));
        assertFalse(activity.approverList.contains("李四")); // the signed-in approver (lisi) himself
        MaterialDialog dialog = typed(R.id.approve_btn, "请王五复核");
        ((Spinner) dialog.getCustomView().findViewById(R.id.approver_spinner)).setSelection(activity.approverList.indexOf("王五") + 1);
        // Runs queued main-thread work from the selection before the dialog is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "wangwu".equals(approval.get("approver").getAsString()) && activity.approvalStatus == 1);
        // Forwarding leaves the stored approval status at 0 and changes only the approver, while
        // the screen's approvalStatus becomes 1.
        assertEquals(0, approval.get("status").getAsInt());
        assertEquals("请王五复核", remark());
        assertEquals(View.GONE, activity.mLayoutBtnLayout.getVisibility());
    }

    @Test
    public void rejectsOnlyWithARemark() {
        remarkDialog(R.id.reject_btn, "");
        // Checked straight after the click, without waiting.
        assertEquals(0, approval.get("status").getAsInt());
        remarkDialog(R.id.reject_btn, "超出住宿标准");
        await(() -> approval.get("status").getAsInt() == 2 && activity.approvalStatus == 2);
        assertEquals(View.GONE, activity.mLayoutBtnLayout.getVisibility());
        assertEquals(2, orderStatus());
    }

    @Test
    public void opensAnOrderOfTheApprovalAndShowsTheRecord() {
        // Clicking the info area is what makes the record and order containers visible.
        activity.findViewById(R.id.approval_info).performClick();
        assertEquals(View.VISIBLE, activity.recordContainer.getVisibility());
        activity.orderContainer.getChildAt(0).performClick();
        // The order is opened for a result with request code 200 and the isApproval flag set.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(HotelOrderDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("H1001", started.intent.getStringExtra("orderId"));
        assertTrue(started.intent.getBooleanExtra("isApproval", false));
    }
}
