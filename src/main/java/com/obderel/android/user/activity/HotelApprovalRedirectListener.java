/*
 * Opens the approval detail screen when the dialog it listens to is dismissed, passing the order
 * screen's approvalId as an int extra named "approvalId".
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.content.Intent;

class HotelApprovalRedirectListener implements DialogInterface.OnDismissListener {
    HotelOrderDetailActivity activity;

    HotelApprovalRedirectListener(HotelOrderDetailActivity context) {
        this.activity = context;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(activity, HotelApprovalDetailActivity.class);
        // approvalId is a String. parseInt throws NumberFormatException when it is null, empty or
        // not a decimal integer; "42" becomes 42.
        intent.putExtra("approvalId", Integer.parseInt(activity.approvalId));
        // startActivity does not finish the order screen, so it stays behind the approval screen.
        activity.startActivity(intent);
    }
}
