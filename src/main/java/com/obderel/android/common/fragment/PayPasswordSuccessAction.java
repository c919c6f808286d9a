/*
 * Shows the result of the payment password change in the progress dialog that changePassword
 * opened. "T" in isSuccess counts as success; any other value shows errorMsg.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.R;
import com.obderel.android.business.account.ChangePaymentPwdResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

class PayPasswordSuccessAction implements Action1 {
    final SetCorpPayPasswordFragment   owner;
    final ProgressDialogFragment fragment;

    PayPasswordSuccessAction(SetCorpPayPasswordFragment owner, ProgressDialogFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleResponse((ChangePaymentPwdResponse) o);
    }

    public void handleResponse(ChangePaymentPwdResponse response) {
        if (response.isSuccess.equals("T")) {
            // With no mobile on file the request also bound the typed number, so the success text
            // reports the binding instead of the password.
            if (StringUtils.isEmpty(owner.payInfo.receiveMobile)) {
                fragment.showSuccess("绑定手机号码成功！");
            } else {
                fragment.showSuccess(owner.getResources().getString(R.string.set_pay_password_success));
            }

        } else {
            fragment.showError(response.errorMsg);
        }
    }
}
