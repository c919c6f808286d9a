/*
 * Handles the pay manager's result for a taxi order. On success it shows a blue loading fragment
 * in loading_container under LOADING_TAG. On failure it shows a message dialog with the returned
 * error text.
 */
package com.obderel.android.user.activity;

import android.support.v4.content.ContextCompat;

import com.obderel.android.R;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class TaxiPaymentCheckCallback implements PayManager.PayResultCallback {
    final TaxiOrderDetailActivity activity;
    TaxiPaymentCheckCallback(TaxiOrderDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onPayResult(Boolean success, String errorMsg)
    {
        // success is a boxed Boolean, so it must be non-null for booleanValue to work.
        if (success.booleanValue())
        {

            this.activity.showLoadingFragment(R.id.loading_container, TaxiOrderDetailActivity.LOADING_TAG, ContextCompat.getColor(this.activity, R.color.blue));
            return;
        }
        DialogHelper.createMessageDialog(this.activity, errorMsg).show();
    }
}
