package com.obderel.android.user.activity;

/**
 * Forwards a removal from ContactListAdapter to UserContactActivity.deleteContact, passing the
 * adapter position unchanged.
 */
class ContactPositionListener implements com.obderel.android.user.adapter.ContactListAdapter.ContactPositionCallback {

    final UserContactActivity activity;

    ContactPositionListener(UserContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(int position) {
        this.activity.deleteContact(position);
    }
}
