package com.obderel.android.user.activity;

import android.content.DialogInterface;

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
        // 8 is View.GONE, so both progress buttons are removed from the layout, not just hidden.
        cancelOrderAction.activity.mPbCancelBtn.setVisibility(8);
        cancelOrderAction.activity.mPbTakeCar.setVisibility(8);
        cancelOrderAction.activity.updateCancelledViews();
        cancelOrderAction.activity.mTvOrderStatus.setText(cancelOrderAction.activity.getString(R.string.already_cancel));
    }
}
