package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserChangeTelNumberActivityTest {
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

    void submit(UserChangeTelNumberActivity a, String code) {
        a.mCode.setText(code);
        TestServer.await(() -> true);
        a.findViewById(R.id.change_tel_submit).performClick();
    }

    static String progressMessage() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void changesTheMobileWithTheCodeSentToTheOldOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserChangeTelNumberActivity.class)
                .putExtra(UserChangeTelNumberActivity.EXTRA_MOBILE, "13800138000");
        UserChangeTelNumberActivity a = Robolectric.buildActivity(UserChangeTelNumberActivity.class, intent).setup().get();
        // A malformed new number is refused before any request.
        a.mNewNumber.setText("1380013");
        a.mPagerBtnGetCode.performClick();
        assertEquals(a.getString(R.string.input_phone_error), a.mNewNumber.getError().toString());
        assertTrue(a.canGetCode);

        a.mNewNumber.setText("13911112222");
        TestServer.await(() -> true);
        a.mPagerBtnGetCode.performClick();
        TestServer.await(() -> server.smsCodes.containsKey("13800138000"));
        TestServer.await(() -> !a.mPagerBtnGetCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.mPagerBtnGetCode.getText().toString().endsWith(a.getString(R.string.try_again_later)));
        assertFalse(a.canGetCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(a.getString(R.string.user_verification_code), a.mPagerBtnGetCode.getText().toString());
        assertTrue(a.mPagerBtnGetCode.isEnabled() && a.canGetCode);

        String code = server.smsCodes.get("13800138000");
        submit(a, code.equals("000000") ? "111111" : "000000");
        TestServer.await(() -> "验证码错误或已过期".equals(progressMessage()));
        assertEquals("13800138000", StandInServer.str(server.user("zhangsan"), "mobile"));
        submit(a, code);
        TestServer.await(a::isFinishing);
        assertEquals("13911112222", StandInServer.str(server.user("zhangsan"), "mobile"));
        assertEquals(10, shadowOf(a).getResultCode());
    }
}
