package com.obderel.android.user.activity;

import static com.obderel.android.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.MiutripApplication;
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
        server = TestServer.fresh();
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", server.newToken("zhangsan"));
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
    }

    JsonObject order(String id) {
        return server.find("hotelOrders", "orderID", id);
    }

    String progressText() {
        DialogFragment pd = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ProgressDialogFragment");
        return pd == null || pd.getDialog() == null ? null
                : ((TextView) pd.getDialog().findViewById(R.id.common_progress_message)).getText().toString();
    }

    String dialAfterConfirming(int view) {
        activity.findViewById(view).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    @Test
    public void showsTheOrderWithItsPages() {
        open("H1002");
        await(() -> activity.orderModel != null && activity.getLoadingFragment() == null);
        assertEquals("如家酒店(北京西站店)", activity.hotelNameText.getText().toString());
        assertEquals("待支付", activity.mTvStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.mVCancelBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.mVPayBtn.getVisibility());
        assertEquals(View.GONE, activity.approvalBtn.getVisibility());
        activity.findViewById(R.id.to_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", activity.pageIndicator.getText().toString());
        ViewPager pager = ((PagerFragment) activity.getFragmentManager().findFragmentByTag("PagerFragment")).getViewPager();
        pager.setCurrentItem(1);
        assertEquals("2/2", activity.pageIndicator.getText().toString());
    }

    @Test
    public void unknownOrderShowsTheServerMessage() {
        open("H9999");
        await(() -> activity.getLoadingFragment() != null && activity.getLoadingFragment().getView() != null
                && ((TextView) activity.getLoadingFragment().getView().findViewById(R.id.common_loading_message)).getText().toString().equals("订单不存在"));
    }

    @Test
    public void cancelsTheOrder() {
        open("H1002");
        await(() -> activity.orderModel != null);
        activity.mVCancelBtn.performClick();
        await(() -> activity.mTvStatus.getText().toString().equals("已取消"));
        assertEquals(2, order("H1002").get("status").getAsInt());
        assertEquals(View.GONE, activity.mVCancelBtn.getVisibility());
        assertEquals(View.GONE, activity.mVPayBtn.getVisibility());
    }

    @Test
    public void anOrderPaidMeanwhileIsNotCancelled() {
        open("H1002");
        await(() -> activity.orderModel != null);
        order("H1002").addProperty("status", 1);
        activity.mVCancelBtn.performClick();
        await(() -> "取消订单失败".equals(progressText()));
        assertEquals(1, order("H1002").get("status").getAsInt());
    }

    MaterialDialog shown(String tag) {
        await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (MaterialDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void paysTheOrderFromPreDeposit() {
        open("H1002");
        await(() -> activity.orderModel != null);
        activity.mVPayBtn.performClick();
        shown("PaymentMethodDialogFragment").getListView().performItemClick(new View(activity), 0, 0);
        MaterialDialog password = shown("PayPasswordDialog");
        ((EditText) password.findViewById(R.id.password_edit)).setText("654321");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> activity.mTvStatus.getText().toString().equals("已支付"));
        assertEquals(View.GONE, activity.mVPayBtn.getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5000 - 358, server.find("corps", "corpId", "C001").get("preDepositBalance").getAsDouble(), 0.001);
    }

    @Test
    public void opensTheApprovalOfTheOrder() {
        open("H1001");
        await(() -> activity.orderModel != null);
        assertEquals(View.VISIBLE, activity.approvalBtn.getVisibility());
        activity.approvalBtn.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelApprovalDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3001, started.getIntExtra("approvalId", 0));
    }

    @Test
    public void callsTheHotelAndTheService() {
        AppInfoHelper.saveSourceTel(RuntimeEnvironment.getApplication(), "4001234567");
        open("H1002");
        await(() -> activity.orderModel != null);
        assertEquals("tel:01051234567", dialAfterConfirming(R.id.phone_number));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:4001234567", dialAfterConfirming(R.id.call_service));
    }
}
