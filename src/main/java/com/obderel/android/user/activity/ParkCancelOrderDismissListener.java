/*
 * Dismiss listener that ParkCancelOrderAction sets on its success dialog. It reaches the detail
 * activity through that action's activity field and switches it to its cancelled state.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.view.View;

import com.obderel.android.R;

/**
 * Switches the detail screen to its cancelled state once the success dialog closes.
 */
class ParkCancelOrderDismissListener implements DialogInterface.OnDismissListener {
    final ParkCancelOrderAction cancelOrderAction;
    ParkCancelOrderDismissListener(ParkCancelOrderAction cancelOrderAction){
        super();
        this.cancelOrderAction=cancelOrderAction;
    }
    @Override
    public void onDismiss(DialogInterface paramDialogInterface){
        // View.GONE removes both progress buttons from the layout, not just hides them.
        cancelOrderAction.activity.mPbCancelBtn.setVisibility(View.GONE);
        cancelOrderAction.activity.mPbTakeCar.setVisibility(View.GONE);
        cancelOrderAction.activity.updateCancelledViews();
        // Set last, so already_cancel replaces whatever status text was shown before the listener
        // ran.
        cancelOrderAction.activity.mTvOrderStatus.setText(cancelOrderAction.activity.getString(R.string.already_cancel));
    }
}
