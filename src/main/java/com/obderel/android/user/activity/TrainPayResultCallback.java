/*
 * Final step of a train payment. It is installed on the PayManager in payTrain and passed to
 * mobileDirectPay in submitPassword. Success hides the pay controls and reloads the order; failure
 * shows the message in a dialog.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class TrainPayResultCallback implements PayManager.PayResultCallback {
    final TrainOrderDetailActivity activity;

    TrainPayResultCallback(TrainOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(Boolean success, String message) {
        // success is unboxed, so it must not be null.
        if (success) {
            // The cancel and pay buttons are hidden before the refresh. On failure both stay as
            // they are.
            activity.mVCancelBtn.setVisibility(View.GONE);
            activity.mVPayBtn.setVisibility(View.GONE);
            activity.refreshOrder();
        } else {
            // message is shown as given. Null or empty text is not replaced, and no reload happens
            // on failure.
            DialogHelper.createMessageDialog(activity, message).show();
        }
    }
}
