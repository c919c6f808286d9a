/*
 * Receives the payment-method answer for a taxi order. On success it closes the progress fragment
 * and opens the payment-method dialog with an AlipayPaymentCallback that wraps this object. On
 * failure it turns the same progress fragment into a failure message. The four fields are final
 * and set once in the constructor. The Alipay callback receives this object rather than the
 * separate values.
 */
package com.obderel.android.user.activity;

import android.app.Activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.business.taxi.TaxiOrderModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

/**
 * Handles the payment methods returned for a taxi order. If they are valid, it offers the payment
 * choice dialog.
 */
class TaxiPaymentMethodCallback implements PayManager.PaymentMethodCallback {
    final TaxiOrderDetailActivity activity;
    final ProgressDialogFragment dialogFragment;
    final Activity fragmentActivity;
    final TaxiOrderModel model;
    TaxiPaymentMethodCallback(TaxiOrderDetailActivity activity, ProgressDialogFragment dialogFragment, Activity fragmentActivity, TaxiOrderModel model){
        super();
        this.activity=activity;
        this.dialogFragment=dialogFragment;
        this.fragmentActivity=fragmentActivity;
        this.model=model;
    }
    @Override
    public void onPaymentMethods(GetPaymentMethodResponse response, String errorMsg)
    {
        // Only the exact string "T" counts as success. Any other value shows errorMsg as the
        // failure.
        if (response.isSuccess.equals("T"))
        {
            // Both flags are cleared on the response before the dialog reads it, so the dialog
            // sees pre-deposit and credit consume as unsupported.
            response.isSupportPreDeposit = false;
            response.isSupportCreditConsume = false;
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // activity's state is saved.
            this.dialogFragment.dismissAllowingStateLoss();
            // The fragment manager comes from fragmentActivity, not from activity, so both
            // references are kept. AlipayPaymentCallback gets this object, which carries the
            // activity, the progress fragment and the order.
            DialogHelper.showPaymentMethodDialog(this.fragmentActivity.getFragmentManager(), response, new AlipayPaymentCallback(this));
            return;
        }
        // The progress fragment is not dismissed on this path. It switches to a failure state with
        // errorMsg passed through unchanged, even when that is null or empty.
        this.dialogFragment.showFailure(errorMsg);
    }
}
