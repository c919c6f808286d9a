/*
 * Called when the contact editor fragment closes. It records whether the next contact is new,
 * restores the contact title, hides the editor and shows the list and index again. When isRefresh
 * is true, it also shows the progress view and reloads contacts for the user's corpID.
 */
package com.obderel.android.user.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obderel.android.R;

class ContactRefreshListener implements com.obderel.android.user.fragment.ContactEditorFragment.RefreshCallback {

    final UserContactActivity activity;

    ContactRefreshListener(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactStateChanged(boolean isRefresh, boolean isEditor) {
        this.activity.isNewContact = isEditor;
        this.activity.getSupportActionBar().setTitle(R.string.user_Contact);
        this.activity.hideContactEditor();
        if (isRefresh) {
            this.activity.showProgress(R.id.contact_progress_layout, UserContactActivity.PROGRESS_TAG, ContextCompat.getColor(this.activity.getApplicationContext(), R.color.blue));
            this.activity.loadContacts(this.activity.userInfo.corpID);
            this.activity.isEditing = false;
        }
        // Together with the branch above, this clears isEditing whatever the value of isRefresh.
        if (!isRefresh) {
            this.activity.isEditing = false;
        }
        this.activity.contactList.setVisibility(View.VISIBLE);
        this.activity.indexView.setVisibility(View.VISIBLE);
    }
}
