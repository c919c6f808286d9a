package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class UserDeliveryAddressActivityTest {
    StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", server.newToken("zhangsan"));
    }

    @After
    public void idle() {
        TestServer.await(() -> true);
    }

    static void loaded(UserDeliveryAddressActivity a) {
        TestServer.await(() -> a.getLoadingFragment() == null && a.addressList.getAdapter() != null
                && a.indexView.getVisibility() == View.VISIBLE);
        a.addressList.measure(0, 0);
        a.addressList.layout(0, 0, 480, 2000);
    }

    static View row(UserDeliveryAddressActivity a, int position) {
        return a.addressList.findViewHolderForAdapterPosition(position).itemView;
    }

    JsonObject address(String receiver) {
        return server.find("delivers", "receiver", receiver);
    }

    static View editor(UserDeliveryAddressActivity a) {
        TestServer.await(() -> a.getFragmentManager().findFragmentById(R.id.address_editor_container) != null);
        return a.findViewById(R.id.address_editor_container);
    }

    @Test
    public void listsAddressesWithLettersThenEditsAndAddsOne() {
        UserDeliveryAddressActivity a = Robolectric.buildActivity(UserDeliveryAddressActivity.class).setup().get();
        loaded(a);
        assertEquals("李雷  13300133000", ((TextView) row(a, 0).findViewById(R.id.address_receiver)).getText().toString());
        assertEquals("L", a.indexView.getLetter(0));
        assertEquals("Z", a.indexView.getLetter(1));
        a.indexView.getChildAt(1).performClick();
        assertEquals(1, (int) a.indexPositions.get(1));

        row(a, 1).performClick();
        assertEquals(a.getString(R.string.user_edit_address), a.getSupportActionBar().getTitle().toString());
        View editor = editor(a);
        ((EditText) editor.findViewById(R.id.address_edit_address)).setText("北京市朝阳区建国路88号");
        editor.findViewById(R.id.address_edit_save).performClick();
        loaded(a);
        assertEquals("北京市朝阳区建国路88号", StandInServer.str(address("张三"), "address"));
        assertEquals(View.VISIBLE, a.addressList.getVisibility());
        assertEquals(a.getString(R.string.user_delivery_address), a.getSupportActionBar().getTitle().toString());

        shadowOf(a).clickMenuItem(R.id.action_add);
        assertEquals(a.getString(R.string.user_new_address), a.getSupportActionBar().getTitle().toString());
        editor = editor(a);
        ((EditText) editor.findViewById(R.id.address_edit_receiver)).setText("王芳");
        ((EditText) editor.findViewById(R.id.address_edit_mobile)).setText("13255556666");
        // Without the detail address nothing is sent.
        editor.findViewById(R.id.address_edit_save).performClick();
        assertEquals(a.getString(R.string.user_address_detail_empty), ((EditText) editor.findViewById(R.id.address_edit_address)).getError().toString());
        assertNull(address("王芳"));
        ((EditText) editor.findViewById(R.id.address_edit_address)).setText("广州市天河区体育西路1号");
        editor.findViewById(R.id.address_edit_save).performClick();
        loaded(a);
        assertNotNull(address("王芳"));
        assertEquals(3, a.addressList.getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLastAddressShowsTheEmptyTip() {
        server.array("delivers").remove(address("李雷"));
        UserDeliveryAddressActivity a = Robolectric.buildActivity(UserDeliveryAddressActivity.class).setup().get();
        loaded(a);
        row(a, 0).performClick();
        editor(a).findViewById(R.id.address_edit_delete).performClick();
        TestServer.await(() -> a.addressList.getVisibility() == View.GONE && a.getLoadingFragment() != null);
        assertNull(address("张三"));
        TextView tip = (TextView) a.findViewById(R.id.common_loading_message);
        assertEquals(a.getString(R.string.tip_address_empty), tip.getText().toString());
    }
}
