/*
 * Confirm handler on the train order detail screen that opens the dialer prefilled with the app's
 * service phone number, read through AppInfoHelper from the application context.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.helper.DialogHelper;

class DialServicePhoneCallback implements DialogHelper.ConfirmListener {
    final TrainOrderDetailActivity activity;

    DialServicePhoneCallback(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // ACTION_DIAL only fills in the number; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppInfoHelper.getServicePhone(activity.getApplicationContext())));
        // setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
