/*
 * Handles the server's answer to a pay-password check. When isSuccess is "T", it passes the wait
 * dialog that is still open and the dialog's pay callback to startPay. Any other value shows the
 * server's errorMsg in that wait dialog.
 */
package com.obderel.android.common.fragment;

import com.obderel.android.business.account.CheckPayPwdResponse;
import com.obderel.android.fragment.ProgressDialogFragment;

import rx.functions.Action1;

class CheckPayPwdCallback implements Action1 {
  final PayPasswordDialog dialog;
  final ProgressDialogFragment waitDialog;

  CheckPayPwdCallback(PayPasswordDialog dialog, ProgressDialogFragment waitDialog) {
    this.dialog = dialog;
    this.waitDialog = waitDialog;
  }

  public void call(Object response) {  
    handleCheckResult((CheckPayPwdResponse)response);
 }

  public void handleCheckResult(CheckPayPwdResponse response) {
     if(response.isSuccess.equals("T")) {
        this.dialog.startPay(this.waitDialog, this.dialog.payCallback);
     } else {
        this.waitDialog.showError(response.errorMsg);
     }

  }
}
