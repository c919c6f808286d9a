/*
 * When the dialog owned by DeletePassengerAction closes, this hides the contact list, shows the
 * blue progress view under PROGRESS_TAG and reloads contacts for the user's corpID.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.obderel.android.R;

class ContactDismissListener implements DialogInterface.OnDismissListener {

    final DeletePassengerAction holder;

    ContactDismissListener(DeletePassengerAction holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The list is hidden while the progress view shows; a later load handler makes it visible
        // again.
        this.holder.activity.contactList.setVisibility(View.GONE);
        this.holder.activity.showProgress(R.id.contact_progress_layout, UserContactActivity.PROGRESS_TAG, ContextCompat.getColor(this.holder.activity.getApplicationContext(), R.color.blue));
        this.holder.activity.loadContacts(this.holder.activity.userInfo.corpID);
    }
}
