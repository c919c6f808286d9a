/*
 * Closes the change-number screen once its success dialog is dismissed, reporting
 * IndexActivity.RESULT_TEL_CHANGED as the activity result. It reaches the activity through the
 * ChangeTelNumberAction that created it.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;

import com.obderel.android.home.activity.IndexActivity;

class ChangeTelNumberDismissListener implements DialogInterface.OnDismissListener {
    final ChangeTelNumberAction parent;

    ChangeTelNumberDismissListener(ChangeTelNumberAction parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // RESULT_TEL_CHANGED is set before finish so the caller receives it.
        parent.activity.setResult(IndexActivity.RESULT_TEL_CHANGED);
        parent.activity.finish();
    }
}
