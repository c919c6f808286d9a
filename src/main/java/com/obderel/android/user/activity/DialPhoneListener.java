/*
 * When the confirm dialog is accepted, opens the phone dialer with the service number from
 * AppInfoHelper, started from FlightOrderDetailActivity.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.helper.DialogHelper;

class DialPhoneListener implements DialogHelper.ConfirmListener {
    final FlightOrderDetailActivity activity;

    DialPhoneListener(FlightOrderDetailActivity flightOrderDetailActivity) {
        this.activity = flightOrderDetailActivity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // ACTION_DIAL only fills in the dialer, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppInfoHelper.getServicePhone(activity.getApplicationContext())));
        // NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
