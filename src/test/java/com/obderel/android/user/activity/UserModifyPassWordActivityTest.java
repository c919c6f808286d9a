/*
 * Robolectric tests of the password screen, using the helpers and the shared server of
 * ProfileTestBase. With corporate pay enabled, the screen shows two tabbed pages. The first page's
 * button starts ChangePasswordActivity. The second page's button opens a dialog that sets the
 * corporate pay password with an SMS code, and success is checked in the server's user record
 * rather than on screen. When both corporate pay modes are off, or the settings request fails,
 * only the login-password page is left, the tabs are hidden and swiping is off.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.ChangePasswordActivity;
import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.stub.StandInServer;

import org.junit.Test;

public class UserModifyPassWordActivityTest extends ProfileTestBase {

    /**
     * Waits until the loading fragment is gone, so page counts and tab visibility are read after
     * the settings load has been applied and not from the loading state.
     */
    static UserModifyPassWordActivity screen() {
        UserModifyPassWordActivity a = open(UserModifyPassWordActivity.class);
        TestServer.await(() -> a.getLoadingFragment() == null);
        return a;
    }

    /**
     * Pages are found by a tag equal to their pager position. A page view that does not exist yet
     * gives null from findViewWithTag, and this line would then throw.
     */
    static View pageButton(UserModifyPassWordActivity a, int position) {
        return a.mViewPager.findViewWithTag(position).findViewById(R.id.password_page_button);
    }

    @Test
    public void changesTheLoginPasswordAndSetsTheCorporatePayPassword() {
        UserModifyPassWordActivity a = screen();
        assertEquals(2, a.mViewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());
        // The click only queues an intent in the activity's shadow; the test checks the target
        // class of that intent, not a running activity.
        pageButton(a, 0).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        pageButton(a, 1).performClick();
        // The dialog fragment is awaited before the lookup and cast, because findFragmentByTag
        // returns null until the fragment has been added.
        TestServer.await(() -> a.getFragmentManager().findFragmentByTag("SetCorpPayPasswordFragment") != null);
        MaterialDialog f = (MaterialDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("SetCorpPayPasswordFragment")).getDialog();
        f.findViewById(R.id.get_code_button).performClick();
        // The server keeps each sent code in smsCodes by mobile number, so the test types back
        // exactly the code it issued.
        TestServer.await(() -> server.smsCodes.containsKey("13800138000"));
        type(f.getCustomView(), R.id.sms_code, server.smsCodes.get("13800138000"));
        type(f.getCustomView(), R.id.password, "778899");
        type(f.getCustomView(), R.id.password_again, "778899");
        // Success is proven only when the user record on the server holds the new pay password,
        // which makes the test wait for the whole request to finish.
        f.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> "778899".equals(StandInServer.str(server.user("zhangsan"), "payPassword")));
    }

    @Test
    public void withoutCorporatePayOrOnFailureOnlyTheLoginPage() {
        // Both corporate pay modes of company C001 are turned off before the screen loads, so the
        // second page has no reason to appear.
        JsonObject rules = server.find("corpPaySettings", "corpId", "C001");
        rules.addProperty("preDeposit", false);
        rules.addProperty("creditConsume", false);
        UserModifyPassWordActivity a = screen();
        assertEquals(1, a.mViewPager.getAdapter().getCount());
        assertEquals(View.GONE, a.tabLayout.getVisibility());
        // Besides hiding the tabs, the pager must refuse to scroll, so a single page cannot be
        // swiped away.
        assertFalse(a.mViewPager.canScroll());
        assertEquals(a.getString(R.string.user_password_chang_register), title(a));
        // A failed request (here an expired login) ends the same way.
        login("expired");
        UserModifyPassWordActivity b = screen();
        assertEquals(1, b.mViewPager.getAdapter().getCount());
        assertEquals(View.GONE, b.tabLayout.getVisibility());
    }
}
