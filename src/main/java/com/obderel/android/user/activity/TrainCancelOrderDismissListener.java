/*
 * Runs after the cancel-success dialog closes. It reaches the activity through the parent action,
 * hides cancel and pay, then reloads the order.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.view.View;

class TrainCancelOrderDismissListener implements DialogInterface.OnDismissListener {
    final TrainCancelOrderAction parent;

    TrainCancelOrderDismissListener(TrainCancelOrderAction parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cancel and pay buttons are hidden at once, so they cannot be pressed again before
        // the refreshed order arrives.
        parent.activity.mVCancelBtn.setVisibility(View.GONE);
        parent.activity.mVPayBtn.setVisibility(View.GONE);
        // Visibility is set again from the order's status when showOrderDetail next runs.
        parent.activity.refreshOrder();
    }
}
