/*
 * Starts payment of the owner's order through the activity's payment helper when a choice-dialog
 * item is picked; which item and its text are ignored.
 */
package com.obderel.android.user.activity;

import com.obderel.android.helper.DialogHelper;

class AlipayPaymentCallback implements DialogHelper.ChoiceListener {
    final TaxiPaymentMethodCallback owner;
    AlipayPaymentCallback(TaxiPaymentMethodCallback owner){
        super();
        this.owner=owner;
    }
    @Override
    public void onChoice(int which, String text)
    {
        this.owner.activity.paymentHelper.startPayment(this.owner.model.OrderId, 1, "Alipay");
    }
}
