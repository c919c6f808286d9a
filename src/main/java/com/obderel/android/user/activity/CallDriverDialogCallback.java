/*
 * When the user confirms the dialog, opens the phone dialer with the driver's number from the
 * activity's order model. ACTION_DIAL only fills in the number; the user still places the call.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.helper.DialogHelper;

class CallDriverDialogCallback implements DialogHelper.ConfirmListener {
    final TaxiOrderDetailActivity activity;
    CallDriverDialogCallback(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onConfirm(MaterialDialog dialog){

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.activity.orderModel.DriverPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
