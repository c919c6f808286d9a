/*
 * Handles the answer to the payment-method fetch started by payTrain. It judges the outcome by the
 * exact message text. On success it either opens the channel chooser or tells the user that no
 * method is available; otherwise it turns the progress fragment into a failure.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.business.train.TrainOrderItemModel;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class TrainPaymentMethodCallback implements PayManager.PaymentMethodCallback {
    final TrainOrderDetailActivity activity;
    final ProgressDialogFragment fragment;
    /**
     * The order as it was when pay was tapped. It is kept for the channel callback, which receives
     * this object.
     */
    final TrainOrderItemModel orderItem;

    TrainPaymentMethodCallback(TrainOrderDetailActivity activity, ProgressDialogFragment fragment, TrainOrderItemModel orderItem) {
        this.activity = activity;
        this.fragment = fragment;
        this.orderItem = orderItem;
    }

    @Override
    public void onPaymentMethods(GetPaymentMethodResponse paymentMethodResponse, String message) {
        // Success is recognised only by this exact message text; any other text goes to
        // showFailure. message must not be null.
        if (message.equals("操作成功")) {
            // The progress fragment is closed so the chooser or the message dialog is not covered
            // by it.
            fragment.dismissAllowingStateLoss();
            // The channel list is offered only if at least one of the three methods is supported.
            // Otherwise the user is told there is no payment permission.
            if (paymentMethodResponse.isSupportThirdParty || paymentMethodResponse.isSupportCreditConsume || paymentMethodResponse.isSupportPreDeposit) {
                // Unlike the taxi flow, the support flags reach the chooser exactly as the server
                // set them. PaymentChannelSelectedCallback gets this object and the response.
                DialogHelper.showPaymentMethodDialog(activity.getFragmentManager(), paymentMethodResponse, new PaymentChannelSelectedCallback(this, paymentMethodResponse));
                return;
            }
            DialogHelper.createMessageDialog(activity, "您暂无任何支付权限，如有疑问请联系管理员").show();
            return;
        }
        // The progress fragment is not dismissed here; it shows message, whatever it holds.
        fragment.showFailure(message);
    }
}
