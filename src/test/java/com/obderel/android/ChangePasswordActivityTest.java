/*
 * Exercises ChangePasswordActivity both with a saved login and in reset mode, which is opened with
 * EXTRA_RESET, and checks each outcome in the server's user record. changeScreen stores a login
 * with a token from server.newToken before building the screen, then fills in the old password and
 * a matching new pair and submits.
 */
package com.obderel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    StandInServer server;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
    }

    String password(String user) {
        // Reads the password the server stores, so tests check what the server holds rather than
        // what the screen shows.
        return StandInServer.str(server.user(user), "password");
    }

    ChangePasswordActivity changeScreen(String oldPassword) {
        MiutripApplication.getInstance().getLocalStore().saveLogin("zhangsan", server.newToken("zhangsan"));
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        activity.mOldPassword.setText(oldPassword);
        activity.mNewPassword.setText("newpass1");
        activity.mConfirmPassword.setText("newpass1");
        activity.findViewById(R.id.pwd_submit).performClick();
        return activity;
    }

    @Test
    public void changedPasswordIsNeededAfterwards() {
        ChangePasswordActivity activity = changeScreen("pass123");
        TestServer.await(activity::isFinishing);
        assertEquals("newpass1", password("zhangsan"));
        assertEquals(activity.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() {
        ChangePasswordActivity activity = changeScreen("nope");
        // The server's message appears in the progress dialog, read through
        // LoginActivityTest.progressMessage; the screen stays open and the password is unchanged.
        TestServer.await(() -> "原密码错误".equals(LoginActivityTest.progressMessage()));
        assertFalse(activity.isFinishing());
        assertEquals("pass123", password("zhangsan"));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        Intent reset = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra(ChangePasswordActivity.EXTRA_RESET, true);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, reset).setup().get();
        activity.mMobile.setText("13800138000");
        activity.mGetCode.performClick();
        // The reset must change the record of the same user that changeScreen logs in, so the
        // server ties this number to that user.
        TestServer.await(() -> server.smsCodes.containsKey("13800138000"));
        String code = server.smsCodes.get("13800138000");
        // A leading extra digit makes a code that cannot equal the one sent. It must be refused
        // with no change before the real code is accepted.
        activity.mSmsCode.setText("1" + code);
        activity.mNewPassword.setText("reset99");
        activity.mConfirmPassword.setText("reset99");
        activity.findViewById(R.id.pwd_submit).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("pass123", password("zhangsan"));
        activity.mSmsCode.setText(code);
        activity.findViewById(R.id.pwd_submit).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("reset99", password("zhangsan"));
    }
}
