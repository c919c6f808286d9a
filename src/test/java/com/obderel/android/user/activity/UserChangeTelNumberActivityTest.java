/*
 * Tests the mobile-number change in UserChangeTelNumberActivity, which starts with the old number
 * in EXTRA_MOBILE. A new number is checked for format before any code request. Requesting a code
 * starts a 60-second countdown on the button, and the code is sent to the old number. A wrong code
 * leaves the error in the progress dialog. The right code updates the user on the server and
 * finishes with result code 10.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.stub.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class UserChangeTelNumberActivityTest extends ProfileTestBase {

    /**
     * Typing the code and pausing through await happen before the tap, as the test does before
     * every second tap on this screen.
     */
    void submit(UserChangeTelNumberActivity a, String code) {
        a.mCode.setText(code);
        TestServer.await(() -> true);
        a.findViewById(R.id.change_tel_submit).performClick();
    }

    @Test
    public void changesTheMobileWithTheCodeSentToTheOldOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserChangeTelNumberActivity.class)
                .putExtra(UserChangeTelNumberActivity.EXTRA_MOBILE, "13800138000");
        UserChangeTelNumberActivity a = Robolectric.buildActivity(UserChangeTelNumberActivity.class, intent).setup().get();
        // A malformed new number is refused before any request.
        a.mNewNumber.setText("1380013");
        a.mPaperBtnGetCode.performClick();
        // A malformed number sets input_phone_error on the field, sends no request, and leaves
        // canGetCode true.
        assertEquals(a.getString(R.string.input_phone_error), a.mNewNumber.getError().toString());
        assertTrue(a.canGetCode);

        a.mNewNumber.setText("13911112222");
        TestServer.await(() -> true);
        a.mPaperBtnGetCode.performClick();
        // The wait ends once the request has gone out and the button is disabled, showing a count
        // followed by try_again_later.
        TestServer.await(() -> !a.mPaperBtnGetCode.isEnabled());
        assertTrue(text(a.mPaperBtnGetCode).endsWith(a.getString(R.string.try_again_later)));
        // Advancing the main looper by 60 seconds runs the countdown to its end. This restores the
        // button's label, re-enables it and sets canGetCode again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(a.getString(R.string.user_verification_code), text(a.mPaperBtnGetCode));
        assertTrue(a.mPaperBtnGetCode.isEnabled() && a.canGetCode);

        // The server keeps the code under the old number, so the code was sent there and not to
        // the new one.
        String code = server.smsCodes.get("13800138000");
        // The wrong code is chosen so it can never equal the real one.
        submit(a, code.equals("000000") ? "111111" : "000000");
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && "验证码错误或已过期".equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.common_progress_message))));
        submit(a, code);
        TestServer.await(a::isFinishing);
        assertEquals("13911112222", StandInServer.str(server.user("zhangsan"), "mobile"));
        assertEquals(10, shadowOf(a).getResultCode());
    }
}
