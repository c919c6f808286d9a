/*
 * After a company-registration submit, closes the progress dialog and opens a message dialog
 * saying whether the request succeeded.
 */
package com.obderel.android;

import com.obderel.android.business.account.CreatCorpRegInfoResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

/**
 * 提交公司注册申请信息
 */

class CorpRegSubmitAction implements Action1<CreatCorpRegInfoResponse>{
    final BusinessApplicationActivity activity;
    final ProgressDialogFragment dialog;

    CorpRegSubmitAction(BusinessApplicationActivity activity, ProgressDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void call(CreatCorpRegInfoResponse response) {
        handleResponse(response);
    }

    public void handleResponse(CreatCorpRegInfoResponse response){
        // A null response takes neither branch, so nothing is dismissed or shown.
        if ( response != null ){
            // Success is judged only by errorMsg equalling the literal "成功"; any other value,
            // including null, takes the failure branch.
            if ( "成功".equals(response.errorMsg) ) {
                // dismissAllowingStateLoss does not throw if the activity state was already saved
                // when the response arrives.
                dialog.dismissAllowingStateLoss();
                BusinessApplicationActivity.createMessageDialog(activity, "提交申请成功，我们的客户经理会尽快与您联系，提供更细致和专业的服务").show();
            } else {
                dialog.dismissAllowingStateLoss();
                BusinessApplicationActivity.createMessageDialog(activity, "提交申请失败,请稍后再试").show();
            }
        }
    }

}
