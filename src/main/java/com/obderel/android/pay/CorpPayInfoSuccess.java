package com.obderel.android.pay;

import com.obderel.android.business.account.GetCorpPayInfoResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;

import rx.functions.Action1;

/**
 * Carries the order context from checkCorpPay through the network call into whichever corporate
 * pay dialog follows.
 */
class CorpPayInfoSuccess implements Action1<GetCorpPayInfoResponse> {

    final PayManager payManager;
    final ProgressDialogFragment progressDialogFragment;
    final String orderNo;
    final boolean hasPaid;
    final boolean isNormalStyle;
    final String imagePaidUrl;
    final String imageNotPaidUrl;
    final int orderType;

    CorpPayInfoSuccess(PayManager payManager,
                       ProgressDialogFragment progressDialogFragment,
                       String orderNo,
                       boolean hasPaid,
                       boolean isNormalStyle,
                       String imagePaidUrl,
                       String imageNotPaidUrl,
                       int orderType) {
        this.payManager = payManager;
        this.progressDialogFragment = progressDialogFragment;
        this.orderNo = orderNo;
        this.hasPaid = hasPaid;
        this.isNormalStyle = isNormalStyle;
        this.imagePaidUrl = imagePaidUrl;
        this.imageNotPaidUrl = imageNotPaidUrl;
        this.orderType = orderType;
    }

    @Override
    public void call(GetCorpPayInfoResponse response) {
        handleResponse(response);
    }


    public void handleResponse(GetCorpPayInfoResponse response) {
        progressDialogFragment.dismissAllowingStateLoss();
        // Only a user with both a mobile number and a pay password goes straight to the password
        // dialog. Everyone else gets the setup dialog with the full response. resultCallback is
        // read now, so one set after checkCorpPay but before this response still applies.
        if (response.hasMobile && response.hasPayPwd) {
            DialogHelper.showCorpPayPasswordDialog(response.receiveMobile,
                    payManager.activity.getFragmentManager(),
                    orderNo,
                    hasPaid,
                    isNormalStyle,
                    imagePaidUrl,
                    imageNotPaidUrl,
                    orderType,
                    payManager.resultCallback);
        } else {
            DialogHelper.showCorpPaySetupDialog(response,
                    payManager.activity.getFragmentManager(),
                    orderNo,
                    hasPaid,
                    isNormalStyle,
                    imagePaidUrl,
                    imageNotPaidUrl,
                    orderType,
                    payManager.resultCallback);

        }
    }

}
