/*
 * Payment result callback for the change fee on FlightChangeInfoActivity. Success hides the pay
 * button, posts "paySuccess" on the event bus and shows a fixed message; failure shows the pay
 * manager's message.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.mcxiaoke.bus.Bus;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class ChangeFeePayResultCallback implements PayManager.PayResultCallback {//支付结果
    final FlightChangeInfoActivity activity;

    ChangeFeePayResultCallback(FlightChangeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(Boolean success, String msg) {
        // success is a Boolean that is unboxed here, so a null value would throw
        // NullPointerException.
        if (success) {
            // On success the pay button is hidden so this screen offers no second payment.
            activity.payBtn.setVisibility(View.GONE);
            Bus.getDefault().post("paySuccess");
            DialogHelper.createMessageDialog(activity, "支付成功").show();
        } else {
            // On failure the pay manager's message is shown as given.
            DialogHelper.createMessageDialog(activity, msg).show();
        }
    }
}
