/*
 * Opens the editor for a tapped contact: it sets isNewContact to false, shows the contact in the
 * editor and switches the title to the edit-contact string.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.account.ContactModel;

class ContactSelectListener implements com.obderel.android.user.adapter.ContactListAdapter.ContactSelectCallback {

    final UserContactActivity activity;

    ContactSelectListener(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactSelected(ContactModel contact) {
        this.activity.isNewContact = false;
        this.activity.showContactEditor(contact);
        this.activity.getSupportActionBar().setTitle(R.string.user_editConact);
    }
}
