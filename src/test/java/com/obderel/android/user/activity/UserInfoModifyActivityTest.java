package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.data.AppCacheManager;
import com.obderel.stub.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoModifyActivityTest {
    StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
    }

    @After
    public void idle() {
        TestServer.await(() -> true);
    }

    void login(String token) {
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", token);
    }

    UserInfoModifyActivity open() {
        UserInfoModifyActivity a = Robolectric.buildActivity(UserInfoModifyActivity.class).setup().get();
        TestServer.await(() -> a.getLoadingFragment() == null);
        return a;
    }

    static boolean typeCard(MaterialDialog d, int type, String number) {
        ((Spinner) d.findViewById(R.id.card_type)).setSelection(type);
        ((EditText) d.findViewById(R.id.card_number)).setText(number);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        return d.isShowing();
    }

    @Test
    public void editsBirthDateCardsAndCostCentreThenSaves() {
        login(server.newToken("zhangsan"));
        UserInfoModifyActivity a = open();
        assertEquals("默认成本中心：研发部", a.defaultCostCenter.getText().toString());
        assertEquals(1, a.cardList.getChildCount());

        a.mBirthDay.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> !picker.isShowing());
        assertEquals("1990-03-05", a.mBirthDay.getText().toString());

        a.findViewById(R.id.add_card).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A malformed passport, then a second ID card, are refused; the dialog stays open.
        assertTrue(typeCard(d, 1, "E1"));
        assertEquals(a.getString(R.string.user_card_number_invalid), a.cardNumberInput.getError().toString());
        assertTrue(typeCard(d, 0, "110101199003050022"));
        assertEquals(a.getString(R.string.user_card_type_exists), a.cardNumberInput.getError().toString());
        assertFalse(typeCard(d, 1, "E12345678"));
        assertEquals(2, a.cardList.getChildCount());

        TestServer.await(() -> true);
        a.defaultCostCenter.performClick();
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = list.getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertEquals("默认成本中心：市场部", a.defaultCostCenter.getText().toString());

        TestServer.await(() -> true);
        a.findViewById(R.id.user_info_submit).performClick();
        TestServer.await(a::isFinishing);
        JsonObject profile = server.find("profiles", "userName", "zhangsan");
        assertEquals("1990-03-05", StandInServer.str(profile, "birthDate"));
        assertEquals(12, profile.get("defaultCostCenter").getAsInt());
        assertEquals("E12345678", StandInServer.str(profile.getAsJsonArray("cards").get(1).getAsJsonObject(), "cardNumber"));
        assertEquals("1990-03-05", AppCacheManager.getInstance().getUserInfo(a).birthDate);
        assertEquals(9, shadowOf(a).getResultCode());
    }

    @Test
    public void loadErrorShowsTheServerMessageAndReloadRetries() {
        login("expired");
        UserInfoModifyActivity a = open();
        assertEquals(View.VISIBLE, a.errorView.getVisibility());
        assertEquals("登录已过期，请重新登录 (1002)", a.errorText.getText().toString());
        login(server.newToken("zhangsan"));
        a.findViewById(R.id.user_info_reload).performClick();
        TestServer.await(() -> a.getLoadingFragment() == null);
        assertEquals(View.GONE, a.errorView.getVisibility());
        assertEquals("1985-06-15", a.mBirthDay.getText().toString());
    }
}
