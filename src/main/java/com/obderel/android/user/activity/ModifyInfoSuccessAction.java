/*
 * Rx success handler for the refreshed user info. It shows the success message in the progress
 * dialog and registers a ModifySuccessDismissListener that carries the response, so caching and
 * closing the activity wait until the dialog is dismissed.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

class ModifyInfoSuccessAction implements rx.functions.Action1 {

    final UserInfoModifyActivity activity;

    final ProgressDialogFragment loadingFragment;

    ModifyInfoSuccessAction(UserInfoModifyActivity activity, ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void call(Object o) {
        onModifySuccess((UserInfoResponse) o);
    }

    public void onModifySuccess(UserInfoResponse response) {
        this.loadingFragment.showSuccess(this.activity.getString(R.string.modify_personal_info_success));
        // The listener is set right after showSuccess; nothing is saved and the activity does not
        // finish until the dialog is dismissed.
        this.loadingFragment.setOnDismissListener(new ModifySuccessDismissListener(this, response));
    }
}
