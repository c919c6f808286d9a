/*
 * Tests the parking order detail screen against a fresh, logged-in test server. It covers layout
 * below the toolbar, load errors, cancelling, taking the car now, booking and changing the pick-up
 * time, setting the park time through the date row and input dialog, the fee estimate per date,
 * calls, handover photos, and the result returned on leaving. open builds a new activity on every
 * call and waits until either the order model is set or the loading view has text; one test opens
 * several, and there is no teardown to destroy them. Helpers click and then idle the main looper,
 * confirm whichever dialog type was shown last, read the progress dialog's message, and read
 * fields straight from the server's stored orders. Several tests change a stored order after open
 * so that the server refuses an action the screen still offers.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.epark.activity.ParkingActivity;
import com.obderel.android.epark.model.ParkOrderItem;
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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ParkOrderDetailActivityTest {
    private StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void login() {
        server = TestServer.freshLoggedIn("zhangsan");
    }

    /**
     * Returns once the order has loaded or the loading view shows a message, so callers must check
     * which of the two happened.
     */
    private ParkOrderDetailActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkOrderDetailActivity.class).putExtra("orderId", orderId);
        ParkOrderDetailActivity activity = Robolectric.buildActivity(ParkOrderDetailActivity.class, intent).setup().get();
        TestServer.await(() -> activity.orderDetailModel != null || loadingText(activity).length() > 0);
        return activity;
    }

    /**
     * findViewById returns null until the loading view exists, and then the result is empty text
     * so polling can go on.
     */
    private static String loadingText(Activity a) {
        TextView message = a.findViewById(R.id.common_loading_message);
        return message == null ? "" : message.getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Scans the adapter's items rather than the visible rows, so a row counts even when it is
     * off-screen. The first matching label wins, and null means no row has that label.
     */
    private static String row(Activity a, String label) {
        ListView list = a.findViewById(R.id.park_order_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ParkOrderItem item = (ParkOrderItem) list.getAdapter().getItem(i);
            if (label.equals(item.label)) {
                return item.value;
            }
        }
        return null;
    }

    /**
     * Idling after each click runs work posted to the main looper, such as showing a dialog,
     * before the next step reads it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The confirm dialog may be a MaterialDialog or a platform AlertDialog; any other dialog fails
     * the cast.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog) {
            ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Some dialog must already have been shown. If the latest one has no progress message view,
     * the result is empty text, so polling simply continues.
     */
    private static String progressText() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Clicks the item at index in the latest AlertDialog's list with a null view, passing index as
     * both position and id.
     */
    private static void pickTime(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A missing key and a JSON null both give null, so an unset field compares equal to null;
     * numbers come back as strings, such as status "5".
     */
    private String stored(String orderId, String key) {
        com.google.gson.JsonElement value = server.find("parkOrders", "orderId", orderId).get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    @Test
    public void showsParkOrderBelowToolbarAndLoadErrorMessage() {
        ParkOrderDetailActivity a = open("P1001");
        assertEquals("已停车", text(a, R.id.park_order_status));
        assertEquals("沪A12345", row(a, "车牌号"));
        assertTrue(row(a, "预约泊车时间").endsWith(" 08:00"));
        assertEquals("未预约取车", text(a, R.id.park_get_car_time));
        assertEquals(View.GONE, a.findViewById(R.id.park_cancel_btn).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.park_take_car).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.loading_container).getVisibility());
        View toolbar = a.findViewById(R.id.park_toolbar_layout);
        assertTrue(toolbar.getHeight() > 0);
        // The content's top margin must equal the toolbar's measured height, so content starts
        // right below the toolbar.
        assertEquals(toolbar.getHeight(), ((FrameLayout.LayoutParams) a.findViewById(R.id.park_content).getLayoutParams()).topMargin);
        ListView rows = a.findViewById(R.id.park_order_items);
        assertEquals(5, rows.getChildCount());
        // All five rows must be laid out, and the fifth must have a height and end inside the
        // list, so it is not cut off.
        assertTrue(rows.getChildAt(4).getHeight() > 0 && rows.getChildAt(4).getBottom() <= rows.getHeight());

        // Another user's order, as an unknown one, shows the server's message in the loading view.
        assertEquals("订单不存在", loadingText(open("P2001")));
        // An answer without its result model shows the load failure.
        server.on("epark_1_0/FindOrderDetail/api", r -> StandInServer.ok());
        assertEquals("加载失败", loadingText(open("P1001")));
    }

    @Test
    public void cancelAfterConfirmHidesButtonsAndShowsCancelled() {
        ParkOrderDetailActivity a = open("P1002");
        click(a, R.id.park_cancel_btn);
        confirmLatestDialog();
        // Waits for the hidden cancel button; the stored status is then "5" and the status text
        // changes.
        TestServer.await(() -> a.mPbCancelBtn.getVisibility() == View.GONE);
        assertEquals("5", stored("P1002", "status"));
        assertEquals(View.GONE, a.mPbTakeCar.getVisibility());
        assertEquals("已取消", text(a, R.id.park_order_status));
    }

    @Test
    public void cancelRefusedOnceCarHandedOver() {
        ParkOrderDetailActivity a = open("P1002");
        // Set after open, so the cancel button is still shown; the server refuses, the status
        // stays "1" and the button stays visible.
        server.find("parkOrders", "orderId", "P1002").addProperty("status", 1);
        click(a, R.id.park_cancel_btn);
        confirmLatestDialog();
        TestServer.await(() -> "取消订单失败".equals(progressText()));
        assertEquals("1", stored("P1002", "status"));
        assertEquals(View.VISIBLE, a.mPbCancelBtn.getVisibility());
    }

    @Test
    public void takeCarNowOpensParkingAfterSuccess() {
        ParkOrderDetailActivity a = open("P1001");
        click(a, R.id.park_pick_car_now);
        // After confirming, the test expects a toast, the parking screen to start, stored status
        // "3" and the driver phone saved on the order.
        confirmLatestDialog();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ParkingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", stored("P1001", "status"));
        assertEquals("13733334444", stored("P1001", "getDriverPhone"));
    }

    @Test
    public void bookThenChangePickUpTime() {
        ParkOrderDetailActivity a = open("P1001");
        click(a, R.id.park_take_car);
        pickTime(0);
        // pickTime(0) books the first offered time; the shown time must equal the stored
        // takingTime.
        TestServer.await(() -> a.takingTimeModified);
        String booked = stored("P1001", "takingTime");
        assertEquals(booked, text(a, R.id.park_get_car_time));
        assertEquals("已预约取车", text(a, R.id.park_order_status));

        click(a, R.id.park_date_reset); // reloads from the server
        TestServer.await(() -> a.findViewById(R.id.loading_container).getVisibility() == View.GONE);
        assertEquals(booked, text(a, R.id.park_get_car_time));
        // After the reload the same button offers changing the booked time.
        assertEquals("修改取车时间", text(a, R.id.park_take_car));

        click(a, R.id.park_take_car);
        // The second click on the same button puts the screen in modify mode before a time is
        // picked.
        assertTrue(a.modifyingTime);
        pickTime(3);
        // Two waits: first for the server value to change, then for the screen to show it, because
        // the screen updates only after the write.
        TestServer.await(() -> !booked.equals(stored("P1001", "takingTime")));
        TestServer.await(() -> text(a, R.id.park_get_car_time).equals(stored("P1001", "takingTime")));
    }

    @Test
    public void pickUpTimeRefusedWhenCarNoLongerParked() {
        ParkOrderDetailActivity a = open("P1001");
        // Status 3 makes the server refuse the booking, so takingTime stays unset and compares
        // equal to null.
        server.find("parkOrders", "orderId", "P1001").addProperty("status", 3);
        click(a, R.id.park_take_car);
        pickTime(0);
        TestServer.await(() -> "车辆不在停车场，无法预约取车".equals(progressText()));
        assertEquals(null, stored("P1001", "takingTime"));
    }

    @Test
    public void changeParkTimeThroughDateSelectorAndInput() {
        ParkOrderDetailActivity a = open("P1002");
        String day = LocalDate.now().plusDays(2).toString();
        // Date chips are tagged with ISO date strings from LocalDate.toString, so the test depends
        // on the screen offering the day two days ahead.
        a.findViewById(R.id.park_dates).findViewWithTag(day).performClick();
        TestServer.await(() -> a.findViewById(R.id.loading_container).getVisibility() == View.GONE);
        ListView list = a.findViewById(R.id.park_order_items);
        // Position 3 is the row that opens the park time input dialog.
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        a.inputDialog.getView().findViewById(R.id.park_input_done).performClick(); // closes, sends nothing
        // Closing the dialog clears inputDialog, so the next item click builds a new one.
        assertEquals(null, a.inputDialog);
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        View input = a.inputDialog.getView();
        ((EditText) input.findViewById(R.id.park_input)).setText("10:30");
        input.findViewById(R.id.park_input_ok).performClick();
        TestServer.await(() -> a.timeModified);
        // The typed time is stored together with the chosen day, for example "<day> 10:30".
        assertEquals(day + " 10:30", stored("P1002", "parkTime"));
        assertTrue(row(a, "预约泊车时间").endsWith("日 10:30"));

        // Back after a successful change finishes the screen with RESULT_OK.
        click(a, R.id.park_back);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void parkTimeInThePastIsRefused() {
        ParkOrderDetailActivity a = open("P1002");
        String before = stored("P1002", "parkTime");
        // Today at 00:00 is earlier than the current time at any moment after midnight, so the
        // server refuses it and both parkTime and timeModified stay as they were.
        a.findViewById(R.id.park_dates).findViewWithTag(LocalDate.now().toString()).performClick();
        TestServer.await(() -> a.findViewById(R.id.loading_container).getVisibility() == View.GONE);
        ((ListView) a.findViewById(R.id.park_order_items)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.inputDialog.getView().findViewById(R.id.park_input)).setText("00:00");
        a.inputDialog.getView().findViewById(R.id.park_input_ok).performClick();
        TestServer.await(() -> "泊车时间不能早于当前时间".equals(progressText()));
        assertEquals(before, stored("P1002", "parkTime"));
        assertTrue(!a.timeModified);
    }

    @Test
    public void pickDateReloadsFeeAndResetGoesBack() {
        ParkOrderDetailActivity a = open("P1001");
        String today = LocalDate.now().toString();
        // The estimate is 120.00 up to today; moving the end date three days on gives 240.00.
        assertEquals("¥120.00（至" + today + "）", row(a, "预计停车费"));
        String day = LocalDate.now().plusDays(3).toString();
        a.findViewById(R.id.park_dates).findViewWithTag(day).performClick();
        TestServer.await(() -> row(a, "预计停车费").endsWith(day + "）"));
        assertEquals("¥240.00（至" + day + "）", row(a, "预计停车费"));
        assertTrue(a.findViewById(R.id.park_dates).findViewWithTag(day).isSelected());
        // Reset brings the estimate back to today and clears the chip's selected state.
        click(a, R.id.park_date_reset);
        TestServer.await(() -> row(a, "预计停车费").endsWith(today + "）"));
        assertTrue(!a.findViewById(R.id.park_dates).findViewWithTag(day).isSelected());
    }

    @Test
    public void callDriversAndService() {
        AppInfoHelper.saveServicePhone(RuntimeEnvironment.getApplication(), "4008001234");
        ParkOrderDetailActivity a = open("P1003");
        // Driver calls start right away without a confirm and are read from the activity. The
        // service call needs a confirm, and its intent is read from the application's shadow
        // instead.
        click(a, R.id.park_call_driver);
        assertEquals("tel:13611112222", shadowOf(a).getNextStartedActivity().getData().toString());
        click(a, R.id.park_call_get_driver);
        assertEquals("tel:13799990000", shadowOf(a).getNextStartedActivity().getData().toString());
        click(a, R.id.park_get_call_service);
        confirmLatestDialog();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getData().toString());
    }

    @Test
    public void showsTheTwoHandoverPhotos() {
        ParkOrderDetailActivity a = open("P1001");
        // The photo dialog shows the title and puts the full image URL in the image view's tag:
        // the base URL property plus the stored relative path.
        click(a, R.id.park_car_front_photo);
        Dialog front = ShadowDialog.getLatestDialog();
        assertTrue(front.isShowing());
        assertEquals("车头照片", ((TextView) front.findViewById(R.id.park_photo_title)).getText().toString());
        String base = System.getProperty("obderel.api.url"); // the photos are the stand-in's own
        assertEquals(base + stored("P1001", "carFrontPhoto"), front.findViewById(R.id.park_photo).getTag());
        click(a, R.id.park_dashboard_photo);
        assertEquals(base + stored("P1001", "dashboardPhoto"), ShadowDialog.getLatestDialog().findViewById(R.id.park_photo).getTag());
    }

    @Test
    public void backLeavesTheScreen() {
        ParkOrderDetailActivity a = open("P1002");
        // Leaving without any change gives RESULT_CANCELED.
        click(a, R.id.park_back);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void backKeyAfterAChangeTellsTheOpener() {
        ParkOrderDetailActivity a = open("P1002");
        // Setting timeModified directly is enough for the back key to report RESULT_OK.
        a.timeModified = true;
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
