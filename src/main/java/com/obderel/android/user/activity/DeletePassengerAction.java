/*
 * Success handler for deleting a passenger on the contact screen. It shows the delete_success
 * message in the progress fragment and registers a ContactDismissListener built from this action,
 * so whatever that listener does happens only after the dialog is dismissed.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.account.DeleteMemberPassengerResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class DeletePassengerAction implements Action1 {
    final UserContactActivity activity;
    final ProgressDialogFragment fragment;

    DeletePassengerAction(UserContactActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleResponse((DeleteMemberPassengerResponse) o);
    }

    public void handleResponse(DeleteMemberPassengerResponse response) {
        fragment.showSuccess(activity.getString(R.string.delete_success));
        fragment.setOnDismissListener(new ContactDismissListener(this));
    }
}
