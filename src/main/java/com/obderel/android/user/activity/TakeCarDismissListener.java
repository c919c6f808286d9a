/*
 * Runs after the success dialog of a take-car request is dismissed. It starts ParkingActivity from
 * the action's park order detail activity with FLAG_ACTIVITY_NEW_TASK. The detail activity itself
 * is not finished here.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.obderel.android.epark.activity.ParkingActivity;

class TakeCarDismissListener implements DialogInterface.OnDismissListener {
    final TakeCarImmediatelyAction takeCarImmediately;
    TakeCarDismissListener(TakeCarImmediatelyAction takeCarImmediately){
        super();
        this.takeCarImmediately=takeCarImmediately;
    }
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        Intent intent = new Intent(this.takeCarImmediately.activity,ParkingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.takeCarImmediately.activity.startActivity(intent);
    }
}
