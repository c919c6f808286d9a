package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.android.ChangePasswordActivity;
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
public class UserModifyPassWordActivityTest {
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

    static UserModifyPassWordActivity open() {
        UserModifyPassWordActivity a = Robolectric.buildActivity(UserModifyPassWordActivity.class).setup().get();
        TestServer.await(() -> a.getLoadingFragment() == null);
        return a;
    }

    static View page(UserModifyPassWordActivity a, int position) {
        for (int i = 0; i < a.mViewPager.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(a.mViewPager.getChildAt(i).getTag())) {
                return a.mViewPager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    static void type(MaterialDialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    @Test
    public void changesTheLoginPasswordAndSetsTheCorporatePayPassword() {
        UserModifyPassWordActivity a = open();
        assertEquals(2, a.mViewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());
        assertTrue(a.hasMobile && "13800138000".equals(a.receiveMobile));

        page(a, 0).findViewById(R.id.password_page_button).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TestServer.await(() -> true);
        a.mViewPager.setCurrentItem(1);
        TestServer.await(() -> true);
        page(a, 1).findViewById(R.id.password_page_button).performClick();
        TestServer.await(() -> a.getFragmentManager().findFragmentByTag("SetCorpPayPasswordFragment") != null);
        MaterialDialog f = (MaterialDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("SetCorpPayPasswordFragment")).getDialog();
        f.findViewById(R.id.get_code_button).performClick();
        TestServer.await(() -> server.smsCodes.containsKey("13800138000"));
        type(f, R.id.sms_code, server.smsCodes.get("13800138000"));
        type(f, R.id.password, "778899");
        type(f, R.id.password_again, "778899");
        f.getActionButton(DialogAction.POSITIVE).performClick();
        TestServer.await(() -> "778899".equals(StandInServer.str(server.user("zhangsan"), "payPassword")));
    }

    @Test
    public void withoutCorporatePayOrOnFailureOnlyTheLoginPage() {
        JsonObject rules = server.find("corpPaySettings", "corpId", "C001");
        rules.addProperty("preDeposit", false);
        rules.addProperty("creditConsume", false);
        UserModifyPassWordActivity a = open();
        assertEquals(1, a.mViewPager.getAdapter().getCount());
        assertEquals(View.GONE, a.tabLayout.getVisibility());
        assertFalse(a.mViewPager.canScroll());
        assertEquals(a.getString(R.string.user_password_chang_register), a.getSupportActionBar().getTitle().toString());
        // A failed request (here an expired login) ends the same way.
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", "expired");
        UserModifyPassWordActivity b = open();
        assertEquals(1, b.mViewPager.getAdapter().getCount());
        assertEquals(View.GONE, b.tabLayout.getVisibility());
    }
}
