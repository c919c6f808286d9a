/*
 * Button callback for a call-driver dialog. The positive button opens the dialer with the driver's
 * phone from the activity's order model; the negative button does nothing more.
 */
package com.obderel.android.user.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback whose onNegative and onPositive both dismiss the dialog.
 */
class TaxiCallDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiOrderDetailActivity activity;
    TaxiCallDialogCallback(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onNegative(MaterialDialog dialog)
    {
        super.onNegative(dialog);
        dialog.dismiss();
    }
    @Override
    public void onPositive(MaterialDialog dialog)
    {
        super.onPositive(dialog);
        dialog.dismiss();
        // The number is read from orderModel when the button is pressed. It therefore uses
        // whichever order the activity holds at that moment, such as one replaced by
        // TaxiOrderListAction.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.activity.orderModel.DriverPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
