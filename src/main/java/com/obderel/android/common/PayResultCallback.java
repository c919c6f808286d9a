package com.obderel.android.common;

import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class PayResultCallback
    implements PayManager.PayResultCallback
{

    final OrderResultActivity activity;

    /**
     * success is a Boolean that is unboxed in the test, so a null value throws
     * NullPointerException. On failure, errorMsg is shown as the dialog message.
     */
    public void onPayResult(Boolean success, String errorMsg)
    {
        if (success)
        {
            activity.onPaySucceeded(activity.orderInfo);
        } else
        {
            DialogHelper.createMessageDialog(activity, errorMsg).show();
        }
    }

    PayResultCallback(OrderResultActivity activity)
    {
        this.activity = activity;
    }
}
