package com.obderel.android.common.fragment;

import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

import rx.functions.Action1;

/**
 * Handles a failed password-check request by showing a message in the progress dialog.
 */
class CheckPayPwdErrorCallback implements Action1 {
  final PayPasswordDialog dialog;
  final ProgressDialogFragment waitDialog;
  
  CheckPayPwdErrorCallback(PayPasswordDialog dialog, ProgressDialogFragment waitDialog) {
    this.dialog = dialog;
    this.waitDialog = waitDialog;
  }
  
  public void call(Object error) {  
     handleCheckError((Throwable)error);
  }
  
  public void handleCheckError(Throwable error) {
    // Only a RequestErrorThrowable's message is shown. Any other error, or an empty server
    // message, shows the fixed text below.
    String message = error instanceof RequestErrorThrowable ? error.getMessage() : null;
    if(StringUtils.isEmpty(message)) {
      message = "支付密码验证失败";
    }

    this.waitDialog.showError(message);
  }
}
