/*
 * Receives the payment methods for the change fee of FlightChangeInfoActivity and turns them into
 * a user choice. On success it closes the progress dialog, then either explains that no method is
 * allowed or opens the payment dialog with a ChangeFeePaymentChoiceCallback. Otherwise it shows
 * the message in the same progress dialog.
 */
package com.obderel.android.user.activity;

import com.obderel.android.business.account.GetPaymentMethodResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.pay.PayManager;

class ChangeFeePaymentMethodCallback implements PayManager.PaymentMethodCallback {//支付方式回调
    final FlightChangeInfoActivity activity;
    /**
     * The dialog the caller opened before the request; this class either closes it or turns it
     * into an error.
     */
    final ProgressDialogFragment progressDialog;

    ChangeFeePaymentMethodCallback(FlightChangeInfoActivity activity, ProgressDialogFragment progressDialogFragment) {
        this.activity = activity;
        this.progressDialog = progressDialogFragment;
    }

    /**
     * msg is compared with equals, so a null msg throws NullPointerException before any branch;
     * response is read only on the success branch.
     */
    @Override
    public void onPaymentMethods(GetPaymentMethodResponse response, String msg) {
        // Success is recognized only by this exact message text. Any other message is shown as an
        // error in the progress dialog.
        if (msg.equals("操作成功")) {//支付方式获取成功
            // The progress dialog closes only on success. dismissAllowingStateLoss avoids the
            // exception raised when the activity state is already saved.
            progressDialog.dismissAllowingStateLoss();
            // With all three flags false the user gets a notice instead of an empty choice dialog.
            if (!response.isSupportThirdParty && !response.isSupportCreditConsume && !response.isSupportPreDeposit) {//没有任何可用的支付方式时
                DialogHelper.createMessageDialog(activity, "您暂无任何支付权限，如有疑问请联系管理员").show();
            } else {//向用户询问
                // The same response goes both to the dialog and to the choice callback, which
                // reads its SMS and password flags for each index.
                DialogHelper.showPaymentMethodDialog(activity.getFragmentManager(), response, new ChangeFeePaymentChoiceCallback(this, response));
            }
        } else {//展示错误信息
            progressDialog.showError(msg);
        }
    }
}
