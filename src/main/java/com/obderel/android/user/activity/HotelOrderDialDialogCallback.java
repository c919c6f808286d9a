/*
 * When the user confirms the dialog, opens the phone dialer with the service phone number from
 * AppInfoHelper filled in. ACTION_DIAL only fills in the number and does not place the call.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.storage.AppInfoHelper;
import com.obderel.android.helper.DialogHelper.ConfirmListener;

class HotelOrderDialDialogCallback implements ConfirmListener {
    HotelOrderDetailActivity activity;

    HotelOrderDialDialogCallback(HotelOrderDetailActivity odActivity) {
        activity = odActivity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppInfoHelper.getServicePhone(activity.getApplicationContext())));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task rather than on this activity's
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
