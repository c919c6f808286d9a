/*
 * Handles the final payment outcome for HotelOrderDetailActivity. On success it hides the cancel
 * and pay buttons and reloads both the order list and the order detail. On failure it shows the
 * reason in a message dialog.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager.PayResultCallback;

class PaymentResultListener implements PayResultCallback {
    HotelOrderDetailActivity activity;

    PaymentResultListener(HotelOrderDetailActivity odActivity) {
        this.activity = odActivity;
    }

    @Override
    public void onPayResult(Boolean success, String reason) {
        // success is a Boolean object, so a null value throws NullPointerException when it is
        // unboxed here.
        if (success.booleanValue()) {
            activity.mVCancelBtn.setVisibility(View.GONE);
            activity.mVPayBtn.setVisibility(View.GONE);

            activity.refreshOrderList();
            activity.loadOrderDetail();
            return;
        }

        DialogHelper.createMessageDialog(activity, reason).show();
    }
}
