/*
 * Tests UserContactActivity against the server's "passengers" records. The list is sorted by
 * initial and shown with a letter index. Tapping a row or the add action opens an editor that
 * changes the screen title. Saving or deleting reloads the list, which loaded() waits for by item
 * count.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.TestServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserContactActivityTest extends ProfileTestBase {

    /**
     * The list is ready only when the loading fragment is gone, the adapter holds the expected
     * count and the index view is visible. Waiting on the count lets callers detect the reload
     * after a save or delete.
     */
    static UserContactActivity loaded(UserContactActivity a, int count) {
        TestServer.await(() -> a.getLoadingFragment() == null && a.contactList.getAdapter() != null
                && a.contactList.getAdapter().getItemCount() == count && a.indexView.getVisibility() == View.VISIBLE);
        return a;
    }

    static String name(UserContactActivity a, int position) {
        return text(row(a.contactList, position).findViewById(R.id.contact_name));
    }

    /**
     * Fills both name fields in the editor and saves. count is the list size expected after the
     * reload; an added contact raises it by one.
     */
    void edit(UserContactActivity a, String name, String englishName, int count) {
        View editor = editor(a, R.id.contact_editor_container);
        type(editor, R.id.contact_edit_name, name);
        type(editor, R.id.contact_edit_en_name, englishName);
        editor.findViewById(R.id.contact_edit_save).performClick();
        loaded(a, count);
    }

    @Test
    public void listsContactsByInitialThenEditsAndAddsOne() {
        UserContactActivity a = loaded(open(UserContactActivity.class), 3);
        // Contacts are ordered by initial, so the Latin name sorts before a Chinese name filed
        // under "S", which becomes the second index letter.
        assertEquals("Bob Smith", name(a, 0));
        assertEquals("孙丽", name(a, 1));
        assertEquals("S", a.indexView.getIndexLetters().get(1));
        row(a.contactList, 1).performClick();
        assertEquals(a.getString(R.string.user_editConact), title(a));
        // Editing keeps the count at 3. The new English name reaches both the row and the server
        // record P003, and the title returns to user_Contact.
        edit(a, "孙丽", "Sun Lily", 3);
        assertEquals("Sun Lily", text(row(a.contactList, 1).findViewById(R.id.contact_en_name)));
        assertEquals("Sun Lily", server.find("passengers", "id", "P003").get("fullENName").getAsString());
        assertEquals(a.getString(R.string.user_Contact), title(a));
        shadowOf(a).clickMenuItem(R.id.action_add);
        // A contact saved with only an English name sorts first and raises the count to 4.
        edit(a, "", "Alice Wang", 4);
        assertEquals("Alice Wang", name(a, 0));
        assertNotNull(server.find("passengers", "fullENName", "Alice Wang"));
    }

    @Test
    public void deletesAContact() {
        UserContactActivity a = loaded(open(UserContactActivity.class), 3);
        // Each row has its own delete control. Deleting the first row removes P002 from the server
        // and shifts the next contact to position 0.
        row(a.contactList, 0).findViewById(R.id.contact_delete).performClick();
        loaded(a, 2);
        assertEquals(a.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("孙丽", name(a, 0));
        assertNull(server.find("passengers", "id", "P002"));
    }
}
