/*
 * Success handler for the mobile number update request. It does not read the response body; it
 * shows a success message in the progress fragment and attaches a dismiss listener that finishes
 * the screen with the tel-changed result. The activity therefore closes only after the user
 * dismisses that dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.account.UpdateMobileByOldNumberResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class ChangeTelNumberAction implements Action1 {
    final UserChangeTelNumberActivity activity;
    final ProgressDialogFragment fragment;

    ChangeTelNumberAction(UserChangeTelNumberActivity activity, ProgressDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleResponse((UpdateMobileByOldNumberResponse) o);
    }

    public void handleResponse(UpdateMobileByOldNumberResponse response) {
        fragment.showSuccess(activity.getString(R.string.modify_tel_num_success));
        fragment.setOnDismissListener(new ChangeTelNumberDismissListener(this));
    }
}
