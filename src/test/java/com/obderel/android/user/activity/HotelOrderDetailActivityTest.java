/*
 * Exercises the hotel order detail screen against a fresh, logged-in test server: loading a known
 * or unknown order, cancelling, paying from the pre-deposit, listing payment methods, opening the
 * order's approval and dialing phone numbers. Each test first calls open with an order id. open
 * builds the activity and waits until either the order model has loaded or the loading view shows
 * a message. Dialog fragments are looked up by tag and waited for, because they appear only after
 * asynchronous work. Teardown idles the main looper and destroys the controller, so every test
 * must call open, or controller is still null there.
 */
package com.obderel.android.user.activity;

import static com.obderel.android.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.user.fragment.PagerFragment;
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

@RunWith(RobolectricTestRunner.class)
public class HotelOrderDetailActivityTest {
    StandInServer server;
    ActivityController<HotelOrderDetailActivity> controller;
    HotelOrderDetailActivity activity;

    @BeforeClass
    public static void server() {
        TestServer.fresh();
    }

    @Before
    public void login() {
        // The activity is not built here but in open, so a test can change server data before the
        // screen loads, as hotelOnlyCorpPayOffersTheCompanyMethods does.
        server = TestServer.freshLoggedIn("zhangsan");
    }

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced clicks through again
        controller.destroy();
    }

    void open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderDetailActivity.class).putExtra("orderId", orderId);
        controller = Robolectric.buildActivity(HotelOrderDetailActivity.class, intent).setup();
        activity = controller.get();
        // Either outcome ends the wait: a loaded order, or a message in the loading view, as with
        // an unknown id.
        await(() -> activity.orderModel != null || !text(activity.getLoadingFragment().getView(), R.id.common_loading_message).isEmpty());
    }

    /**
     * A null parent gives empty text instead of throwing, so this can be polled before the loading
     * fragment has a view.
     */
    static String text(View parent, int id) {
        return parent == null ? "" : ((TextView) parent.findViewById(id)).getText().toString();
    }

    int status(String orderId) {
        return server.find("hotelOrders", "orderID", orderId).get("status").getAsInt();
    }

    /**
     * Waits for both the fragment and its dialog, since the fragment can be found before its
     * dialog exists; the lookup is repeated on every poll.
     */
    Dialog shown(String tag) {
        await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * The click must open a MaterialDialog, and confirming it must start a dial intent, or the
     * assert fails; the trailing idle lets the same helper be called again in one test despite the
     * click debouncing.
     */
    String dialAfterConfirming(int view) {
        activity.findViewById(view).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        shadowOf(Looper.getMainLooper()).idle();
        return dial.getData().toString();
    }

    @Test
    public void showsTheOrderWithItsPages() {
        open("H1002");
        assertEquals("如家酒店(北京西站店)", activity.hotelNameText.getText().toString());
        assertEquals("待支付", activity.mTvStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.mVCancelBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.mVPayBtn.getVisibility());
        assertEquals(View.GONE, activity.approvalBtn.getVisibility());
        activity.findViewById(R.id.to_detail).performClick();
        // Idles so the pager fragment opened by the click is in place before the indicator is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", activity.pageIndicator.getText().toString());
        ((PagerFragment) activity.getFragmentManager().findFragmentByTag("PagerFragment")).getViewPager().setCurrentItem(1);
        assertEquals("2/2", activity.pageIndicator.getText().toString());
    }

    @Test
    public void anUnknownOrderShowsTheServersMessage() {
        open("H9999");
        assertEquals("订单不存在", text(activity.getLoadingFragment().getView(), R.id.common_loading_message));
    }

    @Test
    public void cancelsTheOrder() {
        open("H1002");
        activity.mVCancelBtn.performClick();
        await(() -> activity.mTvStatus.getText().toString().equals("已取消"));
        assertEquals(2, status("H1002"));
        assertEquals(View.GONE, activity.mVCancelBtn.getVisibility());
        assertEquals(View.GONE, activity.mVPayBtn.getVisibility());
    }

    @Test
    public void anOrderPaidMeanwhileIsNotCancelled() {
        open("H1002");
        // The order is changed after the screen loaded, so the screen still offers cancel while
        // the server refuses it and keeps status 1.
        server.find("hotelOrders", "orderID", "H1002").addProperty("status", 1);
        activity.mVCancelBtn.performClick();
        await(() -> text(shown("ProgressDialogFragment").getWindow().getDecorView(), R.id.common_progress_message).equals("取消订单失败"));
        assertEquals(1, status("H1002"));
    }

    @Test
    public void paysTheOrderFromPreDeposit() {
        open("H1002");
        activity.mVPayBtn.performClick();
        ((MaterialDialog) shown("PaymentMethodDialogFragment")).getListView().performItemClick(new View(activity), 0, 0);
        MaterialDialog password = (MaterialDialog) shown("PayPasswordDialog");
        ((EditText) password.findViewById(R.id.password_edit)).setText("654321");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> activity.mTvStatus.getText().toString().equals("已支付"));
        assertEquals(View.GONE, activity.mVPayBtn.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The balance drops by the order's 358: 5000 - 358 = 4642, compared with a 0.001 tolerance
        // because it is a double.
        assertEquals(5000 - 358, server.find("corps", "corpId", "C001").get("preDepositBalance").getAsDouble(), 0.001);
    }

    @Test
    public void hotelOnlyCorpPayOffersTheCompanyMethods() {
        JsonArray sources = new JsonArray();
        sources.add("2");
        // Set before open, so the settings are already in place when the screen loads the order.
        server.find("corpPaySettings", "corpId", "C001").add("corpPaySources", sources);
        open("H1002");
        activity.mVPayBtn.performClick();
        assertEquals(3, ((MaterialDialog) shown("PaymentMethodDialogFragment")).getListView().getAdapter().getCount());
    }

    @Test
    public void opensTheApprovalOfTheOrder() {
        // H1001 is the order linked to approval 3001, and its approval button is what opens that
        // screen.
        open("H1001");
        activity.approvalBtn.performClick();
        // Waits because the approval screen is started only after asynchronous work, not directly
        // by the click.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelApprovalDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3001, started.getIntExtra("approvalId", 0));
    }

    @Test
    public void callsTheHotelAndTheService() {
        // The service number is saved before open, and the hotel number comes from the stored
        // order.
        AppInfoHelper.saveServicePhone(RuntimeEnvironment.getApplication(), "4001234567");
        open("H1002");
        assertEquals("tel:01051234567", dialAfterConfirming(R.id.phone_number));
        assertEquals("tel:4001234567", dialAfterConfirming(R.id.call_service));
    }
}
