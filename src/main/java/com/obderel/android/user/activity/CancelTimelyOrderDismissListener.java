/*
 * When the cancel success dialog is dismissed, sets the taxi order activity's result to 100 and
 * then finishes it, so the caller receives that code.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;

class CancelTimelyOrderDismissListener implements DialogInterface.OnDismissListener {
    final CancelTaxiOrderAction parent;

    CancelTimelyOrderDismissListener(CancelTaxiOrderAction parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.setResult(100);
        parent.activity.finish();
    }
}
