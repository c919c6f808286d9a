/*
 * After the success dialog closes, this replaces the app cache with the new user info and finishes
 * UserInfoModifyActivity with RESULT_INFO_MODIFIED.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;

import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.home.activity.IndexActivity;

class ModifySuccessDismissListener implements DialogInterface.OnDismissListener {

    final ModifyInfoSuccessAction action;

    final UserInfoResponse response;

    ModifySuccessDismissListener(ModifyInfoSuccessAction action, UserInfoResponse response) {
        this.action = action;
        this.response = response;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // clear runs first so that saveUserInfo writes the response into the emptied cache, and
        // the clear cannot remove what was just saved.
        AppCacheManager.getInstance().clear(this.action.activity.getApplicationContext());
        AppCacheManager.getInstance().saveUserInfo(this.action.activity, this.response);
        // RESULT_INFO_MODIFIED is set before finish so that the caller receives it.
        this.action.activity.setResult(IndexActivity.RESULT_INFO_MODIFIED);
        this.action.activity.finish();
    }
}
