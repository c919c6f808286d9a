/*
 * Tests UserDeliveryAddressActivity against the server's "delivers" records. The list is indexed
 * by letters and has an editor for changing or adding an address. The editor changes the screen
 * title, and saving reloads the list, which loaded() waits for by item count.
 */
package com.obderel.android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.TestServer;
import com.obderel.stub.StandInServer;

import org.junit.Test;

public class UserDeliveryAddressActivityTest extends ProfileTestBase {

    /**
     * The list is ready only when loading has finished, the adapter holds count items and the
     * index view is visible.
     */
    static UserDeliveryAddressActivity loaded(UserDeliveryAddressActivity a, int count) {
        TestServer.await(() -> a.getLoadingFragment() == null && a.addressList.getAdapter() != null
                && a.addressList.getAdapter().getItemCount() == count && a.indexView.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void listsAddressesWithLettersThenEditsAndAddsOne() {
        UserDeliveryAddressActivity a = loaded(open(UserDeliveryAddressActivity.class), 2);
        // The receiver line shows the name and the mobile number separated by two spaces.
        assertEquals("李雷  13300133000", text(row(a.addressList, 0).findViewById(R.id.address_receiver)));
        assertEquals("Z", a.indexView.getIndexLetters().get(1));
        row(a.addressList, 1).performClick();
        assertEquals(a.getString(R.string.user_edit_address), title(a));
        View editor = editor(a, R.id.address_editor_container);
        type(editor, R.id.address_edit_address, "北京市朝阳区建国路88号");
        editor.findViewById(R.id.address_edit_save).performClick();
        // Editing keeps two addresses, the new text is saved to record D1, and the title returns
        // to user_delivery_address.
        loaded(a, 2);
        assertEquals("北京市朝阳区建国路88号", StandInServer.str(server.find("delivers", "id", "D1"), "address"));
        assertEquals(a.getString(R.string.user_delivery_address), title(a));

        // The add action opens an empty editor under the user_new_address title. Saving a third
        // address adds "W" as the second index letter and creates the server record.
        shadowOf(a).clickMenuItem(R.id.action_add);
        assertEquals(a.getString(R.string.user_new_address), title(a));
        editor = editor(a, R.id.address_editor_container);
        type(editor, R.id.address_edit_receiver, "王芳");
        type(editor, R.id.address_edit_mobile, "13255556666");
        type(editor, R.id.address_edit_address, "广州市天河区体育西路1号");
        editor.findViewById(R.id.address_edit_save).performClick();
        loaded(a, 3);
        assertEquals("W", a.indexView.getIndexLetters().get(1));
        assertNotNull(server.find("delivers", "receiver", "王芳"));
    }
}
