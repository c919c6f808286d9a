/*
 * Dismiss listener that opens the approval detail screen, passing the activity's stored approval
 * ID as an int extra named "approvalId".
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ApprovalRedirectListener implements DialogInterface.OnDismissListener {

    final FlightOrderDetailActivity activity;

    ApprovalRedirectListener(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        final Intent intent = new Intent(activity, ApprovalDetailActivity.class);
        // parseInt throws NumberFormatException unless approvalId is a whole number; "1024"
        // passes. ApprovalIdLoadCallback installs this listener only after rejecting empty IDs and
        // IDs containing "Error".
        intent.putExtra("approvalId", Integer.parseInt(activity.approvalId));
        activity.startActivity(intent);
    }
}
