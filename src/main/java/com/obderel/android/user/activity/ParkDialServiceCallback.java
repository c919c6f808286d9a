/*
 * On confirmation, opens the dialer with the service phone number that AppInfoHelper returns for
 * the application context.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.helper.DialogHelper;

class ParkDialServiceCallback implements DialogHelper.ConfirmListener {
    final ParkOrderDetailActivity activity;
    ParkDialServiceCallback(ParkOrderDetailActivity activity){
        super();
        this.activity=activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog){
        // The number is looked up when the user confirms, so this callback keeps no copy of it.
        // ACTION_DIAL only fills in the number; nothing is called yet.
        Intent serviceCall=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppInfoHelper.getServicePhone(this.activity.getApplicationContext())));
        serviceCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(serviceCall);
    }
}
