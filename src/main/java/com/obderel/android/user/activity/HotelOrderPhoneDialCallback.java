/*
 * On confirmation, opens the dialer with the number currently shown in the activity's
 * mPhoneNumberText view, so the dialed number is whatever is on screen at that moment.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.helper.DialogHelper.ConfirmListener;

class HotelOrderPhoneDialCallback implements ConfirmListener {
    HotelOrderDetailActivity activity;

    HotelOrderPhoneDialCallback(HotelOrderDetailActivity odActivity) {
        activity = odActivity;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        // An empty text view still opens the dialer, with a bare tel: URI and no number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mPhoneNumberText.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
