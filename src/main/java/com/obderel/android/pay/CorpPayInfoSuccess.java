/*
 * Success subscriber for PayManager.requestCorpPayInfo: it closes the progress dialog and opens
 * the next corporate pay dialog, carrying the order details given to checkCorpPay. A user who
 * already has both a mobile number and a pay password gets the password dialog, with
 * receiveMobile. A user missing either one gets the setup dialog, with the full response. Both
 * dialogs report through the manager's resultCallback, which is read when the response arrives.
 */
package com.obderel.android.pay;

import com.obderel.android.business.account.GetCorpPayInfoResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;

import rx.functions.Action1;

class CorpPayInfoSuccess implements Action1<GetCorpPayInfoResponse> {

    final PayManager payManager;
    final ProgressDialogFragment progressDialogFragment;
    final String title;
    final boolean needPassword;
    final boolean needSmsCode;
    final String orderNo;
    final String payMode;
    final int orderType;

    CorpPayInfoSuccess(PayManager payManager,
                       ProgressDialogFragment progressDialogFragment,
                       String title,
                       boolean needPassword,
                       boolean needSmsCode,
                       String orderNo,
                       String payMode,
                       int orderType) {
        this.payManager = payManager;
        this.progressDialogFragment = progressDialogFragment;
        this.title = title;
        this.needPassword = needPassword;
        this.needSmsCode = needSmsCode;
        this.orderNo = orderNo;
        this.payMode = payMode;
        this.orderType = orderType;
    }

    @Override
    public void call(GetCorpPayInfoResponse response) {
        handleResponse(response);
    }


    public void handleResponse(GetCorpPayInfoResponse response) {
        progressDialogFragment.dismissAllowingStateLoss();
        // Example: hasMobile true and hasPayPwd false goes to the setup dialog.
        if (response.hasMobile && response.hasPayPwd) {
            // Only receiveMobile is passed here, not the whole response.
            DialogHelper.showCorpPayPasswordDialog(response.receiveMobile,
                    payManager.activity.getFragmentManager(),
                    title,
                    needPassword,
                    needSmsCode,
                    orderNo,
                    payMode,
                    orderType,
                    payManager.resultCallback);
        } else {
            DialogHelper.showCorpPaySetupDialog(response,
                    payManager.activity.getFragmentManager(),
                    title,
                    needPassword,
                    needSmsCode,
                    orderNo,
                    payMode,
                    orderType,
                    payManager.resultCallback);

        }
    }

}
