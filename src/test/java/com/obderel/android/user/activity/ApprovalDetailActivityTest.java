/*
 * Drives ApprovalDetailActivity for approval 3002, logged in as lisi, against the approval record
 * the server keeps. The test holds that record's live JsonObject. Its status and records therefore
 * show what the activity submitted, and edits to it feed the activity's next reload. open() builds
 * the screen and waits for the first load, and close() drains the main looper before destroying
 * it. decide() clicks the approve or reject button, types the remark into the dialog and confirms.
 */
package com.obderel.android.user.activity;

import static com.obderel.android.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApprovalDetailActivityTest {
    ActivityController<ApprovalDetailActivity> controller;
    ApprovalDetailActivity activity;
    JsonObject approval;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void open() {
        // This fresh server has no login, so lisi's token is created and saved by hand before the
        // activity starts.
        StandInServer server = TestServer.fresh();
        approval = server.find("approvals", "approvalID", "3002");
        MiutripApplication.getInstance().getLocalStore().saveLogin("lisi", server.newToken("lisi"));
        // The id goes in as an int extra; the server record's approvalID is matched as "3002".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalDetailActivity.class).putExtra("approvalId", 3002);
        controller = Robolectric.buildActivity(ApprovalDetailActivity.class, intent).setup();
        activity = controller.get();
        await(() -> activity.approval != null);
    }

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks through again
        controller.destroy();
    }

    String remark() {
        // The remark saved on the first entry of the record's "records" array.
        return approval.getAsJsonArray("records").get(0).getAsJsonObject().get("remark").getAsString();
    }

    String status() {
        return activity.statusText.getText().toString();
    }

    /**
     * The dialog is read right after the click, so the button must show it synchronously.
     */
    void decide(int button, String reason) {
        activity.findViewById(button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.remark_input)).setText(reason);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void showsTheApprovalAndRefreshesItByTimer() {
        // Status 0, pending, shows as 待审批 with the decision buttons visible.
        assertEquals("待审批", status());
        assertTrue(activity.reasonText.getText().toString().contains("深圳项目验收"));
        assertEquals(View.VISIBLE, activity.mLayoutBtnLayout.getVisibility());
        await(() -> activity.timerCount >= 2); // the first tick's reload is over
        // Status 1 shows as 已通过 and hides the buttons once reloaded.
        approval.addProperty("status", 1);
        activity.timerCount = 29; // as if 29 seconds had passed: the 30th tick reloads
        await(() -> status().equals("已通过"));
        assertEquals(View.GONE, activity.mLayoutBtnLayout.getVisibility());
    }

    @Test
    public void approvesWithAReason() {
        decide(R.id.approve_btn, "同意出差");
        // Approving sets status 1 both on the server and in the activity's approvalStatus.
        await(() -> approval.get("status").getAsInt() == 1 && activity.approvalStatus == 1);
        assertEquals(View.GONE, activity.mLayoutBtnLayout.getVisibility());
        assertEquals("同意出差", remark());
        // Deciding again is refused by the server, whose message shows.
        activity.submitApproval();
        await(() -> "该审批已处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rejectsWithAReasonButNotWithout() {
        // A whitespace-only reason counts as none, so nothing is sent and the status stays 0.
        decide(R.id.reject_btn, " ");
        assertEquals(0, approval.get("status").getAsInt());
        decide(R.id.reject_btn, "行程取消");
        // Rejecting stores status 2 and the remark as typed.
        await(() -> approval.get("status").getAsInt() == 2 && activity.approvalStatus == 2);
        assertEquals(View.GONE, activity.mLayoutBtnLayout.getVisibility());
        assertEquals("行程取消", remark());
    }
}
