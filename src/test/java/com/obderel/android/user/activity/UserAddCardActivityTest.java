package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonArray;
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
public class UserAddCardActivityTest {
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

    @Test
    public void savesAValidCardOnly() {
        UserAddCardActivity a = Robolectric.buildActivity(UserAddCardActivity.class).setup().get();
        ((Spinner) a.findViewById(R.id.card_type)).setSelection(1);
        a.mCardNumber.setText("E1");
        a.findViewById(R.id.save_card).performClick();
        assertEquals(a.getString(R.string.user_card_number_invalid), a.mCardNumber.getError().toString());
        assertFalse(a.isFinishing());
        a.mCardNumber.setText("G12345678");
        TestServer.await(() -> true);
        a.findViewById(R.id.save_card).performClick();
        TestServer.await(a::isFinishing);
        JsonArray cards = server.find("profiles", "userName", "zhangsan").getAsJsonArray("cards");
        assertEquals("G12345678", StandInServer.str(cards.get(1).getAsJsonObject(), "cardNumber"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra(UserAddCardActivity.EXTRA_CARD_TYPE));
    }
}
