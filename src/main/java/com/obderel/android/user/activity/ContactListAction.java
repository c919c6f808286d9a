/*
 * Rx success handler for the contact request in UserContactActivity. It makes the list visible,
 * then either shows an empty-state message through the LoadingFragment when there are no results,
 * or stores the results and starts the activity's LoadContactsTask to process them.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.account.GetContactResponse;
import com.obderel.android.fragment.LoadingFragment;

class ContactListAction implements rx.functions.Action1 {

    final UserContactActivity activity;

    final LoadingFragment loadingFragment;

    ContactListAction(UserContactActivity activity, LoadingFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        // The raw Action1 receives an Object, so the cast throws ClassCastException if the stream
        // emits anything but a GetContactResponse.
        onContactLoaded((GetContactResponse) o);
    }

    public void onContactLoaded(GetContactResponse response) {
        this.activity.contactList.setVisibility(View.VISIBLE);
        // Expects results to be non-null. An empty list shows tip_no_contact and leaves
        // activity.contacts as it was.
        if (response.results.size() == 0) {
            this.loadingFragment.showEmpty(activity.getString(R.string.tip_no_contact), false);
        } else {
            this.activity.contacts = response.results;
            this.activity.new LoadContactsTask().execute();
        }
    }
}
