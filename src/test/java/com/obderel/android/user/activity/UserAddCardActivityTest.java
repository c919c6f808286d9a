/*
 * Checks that UserAddCardActivity checks the number against the chosen card type before saving,
 * and on success finishes with the new card's type.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obderel.android.R;
import com.obderel.android.TestServer;

import org.junit.Test;

public class UserAddCardActivityTest extends ProfileTestBase {

    @Test
    public void savesAValidCardOnly() {
        UserAddCardActivity a = open(UserAddCardActivity.class);
        // Spinner position 1 rejects "E1" with user_card_number_invalid on the number field. The
        // valid number is then saved as the second card on the server, and the activity returns
        // RESULT_OK with the type extra "2".
        a.mCardType.setSelection(1);
        a.mCardNumber.setText("E1");
        a.findViewById(R.id.save_card).performClick();
        assertEquals(a.getString(R.string.user_card_number_invalid), a.mCardNumber.getError().toString());
        a.mCardNumber.setText("G12345678");
        TestServer.await(() -> true);
        a.findViewById(R.id.save_card).performClick();
        TestServer.await(a::isFinishing);
        assertEquals("G12345678", server.find("profiles", "userName", "zhangsan").getAsJsonArray("cards")
                .get(1).getAsJsonObject().get("cardNumber").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra(UserAddCardActivity.EXTRA_CARD_TYPE));
    }
}
