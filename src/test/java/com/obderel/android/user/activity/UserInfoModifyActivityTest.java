/*
 * Tests UserInfoModifyActivity, which loads the profile and then edits it locally. The birth date
 * is set through a DatePickerDialog, and cards through a dialog that refuses bad or duplicate
 * entries. The default cost centre comes from a list dialog. Only the submit sends everything to
 * the server, updates the cached user info and finishes with result code 9. A failed load shows
 * the server message with its code, and the reload button retries.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.android.data.AppCacheManager;
import com.obderel.stub.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UserInfoModifyActivityTest extends ProfileTestBase {

    /**
     * Waits only for the loading fragment to go, so a failed load also returns a form, with its
     * error view shown.
     */
    static UserInfoModifyActivity form() {
        UserInfoModifyActivity a = open(UserInfoModifyActivity.class);
        TestServer.await(() -> a.getLoadingFragment() == null);
        return a;
    }

    /**
     * Chooses the spinner position and number, then presses the positive button. The return value
     * is whether the dialog is still showing: true means the entry was refused.
     */
    static boolean typeCard(MaterialDialog d, int type, String number) {
        ((Spinner) d.findViewById(R.id.card_type)).setSelection(type);
        type(d.getCustomView(), R.id.card_number, number);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        return d.isShowing();
    }

    @Test
    public void editsBirthDateCardsAndCostCentreThenSaves() {
        UserInfoModifyActivity a = form();
        assertEquals("默认成本中心：移动组", text(a.defaultCostCenter));
        a.mBirthDay.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so (1990, 2, 5) is shown as 1990-03-05.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> !picker.isShowing());
        assertEquals("1990-03-05", text(a.mBirthDay));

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
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing list position 1 shows the second cost centre and is saved as defaultCostCenter
        // 2.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertEquals("默认成本中心：市场部", text(a.defaultCostCenter));

        TestServer.await(() -> true);
        a.findViewById(R.id.user_info_submit).performClick();
        TestServer.await(a::isFinishing);
        JsonObject profile = server.find("profiles", "userName", "zhangsan");
        assertEquals("1990-03-05", StandInServer.str(profile, "birthDate"));
        // The server gets the date, the cost centre and two cards. The cache in AppCacheManager is
        // updated as well, not only the server.
        assertEquals(2, profile.get("defaultCostCenter").getAsInt());
        assertEquals(2, profile.getAsJsonArray("cards").size());
        assertEquals("1990-03-05", AppCacheManager.getInstance().getUserInfo(a).birthDate);
        assertEquals(9, shadowOf(a).getResultCode());
    }

    @Test
    public void loadErrorShowsTheServerMessageAndReloadRetries() {
        // With an unusable token the load fails, and the error text appends the server's code,
        // 1002, in brackets.
        login("expired");
        UserInfoModifyActivity a = form();
        assertEquals("登录已过期，请重新登录 (1002)", text(a.errorText));
        // A valid token is saved before the reload, so the retry loads the profile, hides the
        // error view and shows the stored birth date.
        login(server.newToken("zhangsan"));
        a.findViewById(R.id.user_info_reload).performClick();
        TestServer.await(() -> a.getLoadingFragment() == null);
        assertEquals(View.GONE, a.errorView.getVisibility());
        assertEquals("1985-06-15", text(a.mBirthDay));
    }
}
