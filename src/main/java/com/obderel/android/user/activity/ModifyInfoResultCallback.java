/*
 * Receives the outcome of ModifyInfoTask. On success, it passes the same ProgressDialogFragment to
 * updateUserInfo so the next step keeps using the open dialog. On failure, it shows the task's
 * message, or save_failed when that message is empty, as a failure in the dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.R;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.util.StringUtils;

class ModifyInfoResultCallback implements com.obderel.android.user.task.ModifyInfoTask.ModifyInfoCallback {

    final UserInfoModifyActivity activity;

    final ProgressDialogFragment loadingFragment;

    ModifyInfoResultCallback(UserInfoModifyActivity activity, ProgressDialogFragment loadingFragment) {
        this.activity = activity;
        this.loadingFragment = loadingFragment;
    }

    @Override
    public void onModifyResult(boolean isSuccess, String message) {
        if (isSuccess) {
            this.activity.updateUserInfo(this.loadingFragment);
        } else {
            if (StringUtils.isEmpty(message)) {
                message = this.activity.getString(R.string.save_failed);
            }
            this.loadingFragment.showFailure(message);
        }
    }
}
