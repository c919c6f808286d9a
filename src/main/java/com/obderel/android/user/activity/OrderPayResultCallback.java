/*
 * Receives the payment outcome on the flight order screen. On success it hides the cancel and pay
 * buttons and calls onPaySucceed. On failure it shows errorMsg in a message dialog.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class OrderPayResultCallback implements PayManager.PayResultCallback {

    final FlightOrderDetailActivity activity;

    OrderPayResultCallback(FlightOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(Boolean success, String errorMsg) {

        // Unboxing success throws a NullPointerException if it is null. On failure, errorMsg
        // becomes the dialog text.
        if (success) {
            activity.getString(R.string.pay_succeed);
            // Both buttons are hidden before onPaySucceed runs, so neither can be tapped after a
            // successful payment.
            activity.cancelBtn.setVisibility(View.GONE);
            activity.payBtn.setVisibility(View.GONE);
            activity.onPaySucceed();
        } else {
            DialogHelper.createMessageDialog(activity, errorMsg).show();
        }
    }
}
