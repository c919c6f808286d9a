/*
 * Runs once the cancel-success dialog is closed. It hides the cancel and pay buttons, reloads the
 * order detail and sets the status text. It reaches HotelOrderDetailActivity through the
 * CancelOrderSubscriber that created it.
 */
package com.obderel.android.user.activity;

import android.content.DialogInterface;
import android.view.View;

import com.obderel.android.R;

class CancelDismissListener implements DialogInterface.OnDismissListener {

    CancelOrderSubscriber subscriber;

    CancelDismissListener(CancelOrderSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        subscriber.activity.mVCancelBtn.setVisibility(View.GONE);
        subscriber.activity.mVPayBtn.setVisibility(View.GONE);
        subscriber.activity.loadOrderDetail();
        subscriber.activity.mTvStatus.setText(subscriber.activity.getString(R.string.already_cancel));
    }
}
