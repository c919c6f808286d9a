/*
 * Runs after the success dialog of a taking-time change is dismissed. It marks the time as
 * modified, writes the formatted date plus its label into the get-car-time view, and asks the
 * activity to refresh the order status.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;

import com.obderel.android.util.DateUtils;

class ModifyTimeDismissListener implements DialogInterface.OnDismissListener {
    final ModifyTakingTimeAction modifyTakingTimeAction;
    ModifyTimeDismissListener(ModifyTakingTimeAction modifyTakingTimeAction){
        super();
        this.modifyTakingTimeAction=modifyTakingTimeAction;
    }
    @Override
    public void onDismiss(DialogInterface dialog){
        modifyTakingTimeAction.activity.takingTimeModified=true;
        modifyTakingTimeAction.activity.mTvGetCarTime.setText(DateUtils.formatDate(DateUtils.toDate(modifyTakingTimeAction.activity.takingTime)) + " " + modifyTakingTimeAction.activity.takingTimeText);
        modifyTakingTimeAction.activity.refreshOrderStatus();
    }
}
