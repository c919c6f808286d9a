/*
 * On confirmation, opens the dialer with the service phone number that AppInfoHelper returns for
 * the application context. It works like ParkDialServiceCallback, but for the taxi order detail
 * activity.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.helper.DialogHelper;

class TaxiDialServiceCallback implements DialogHelper.ConfirmListener {
    final TaxiOrderDetailActivity activity;
    TaxiDialServiceCallback(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onConfirm(MaterialDialog dialog)
    {Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppInfoHelper.getServicePhone(this.activity.getApplicationContext())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
