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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserContactActivityTest {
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

    UserContactActivity open() {
        UserContactActivity a = Robolectric.buildActivity(UserContactActivity.class).setup().get();
        loaded(a);
        return a;
    }

    static void loaded(UserContactActivity a) {
        TestServer.await(() -> a.getLoadingFragment() == null && a.contactList.getAdapter() != null && a.indexView.getVisibility() == View.VISIBLE);
        a.contactList.measure(0, 0);
        a.contactList.layout(0, 0, 480, 2000);
    }

    static View row(UserContactActivity a, int position) {
        return a.contactList.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(UserContactActivity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.contact_name)).getText().toString();
    }

    JsonObject contact(String name) {
        return server.find("contacts", "name", name);
    }

    void edit(UserContactActivity a, String name, String mobile) {
        TestServer.await(() -> a.getFragmentManager().findFragmentById(R.id.contact_editor_container) != null);
        View editor = a.findViewById(R.id.contact_editor_container);
        ((EditText) editor.findViewById(R.id.contact_edit_name)).setText(name);
        ((EditText) editor.findViewById(R.id.contact_edit_mobile)).setText(mobile);
        editor.findViewById(R.id.contact_edit_save).performClick();
        loaded(a);
    }

    @Test
    public void listsContactsByInitialThenEditsAndAddsOne() {
        UserContactActivity a = open();
        assertEquals(3, a.contactList.getAdapter().getItemCount());
        assertEquals("Alice", name(a, 0));
        assertEquals("王五", name(a, 1));
        assertEquals("A", a.indexView.getLetter(0));
        assertEquals("W", a.indexView.getLetter(1));

        row(a, 1).performClick();
        assertEquals(a.getString(R.string.user_editConact), a.getSupportActionBar().getTitle().toString());
        edit(a, "王五", "13711112222");
        assertEquals("13711112222", StandInServer.str(contact("王五"), "mobile"));
        assertEquals(a.getString(R.string.user_Contact), a.getSupportActionBar().getTitle().toString());

        shadowOf(a).clickMenuItem(R.id.action_add);
        edit(a, "Bob", "13122223333");
        assertNotNull(contact("Bob"));
        assertEquals("Bob", name(a, 1));
    }

    @Test
    public void deletesAContact() {
        UserContactActivity a = open();
        row(a, 0).findViewById(R.id.contact_delete).performClick();
        TestServer.await(() -> a.contactList.getAdapter().getItemCount() == 2 && a.getLoadingFragment() == null);
        loaded(a);
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, a.contactList.getAdapter().getItemCount());
        assertEquals("王五", name(a, 0));
        assertNull(contact("Alice"));
    }
}
