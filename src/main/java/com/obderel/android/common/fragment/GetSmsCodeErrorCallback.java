/*
 * Shows a failed SMS code request in red in the pay dialog's hint line. The error is cast to
 * RequestErrorThrowable, so only that type is expected here. The get-code button and the countdown
 * are not touched.
 */
package com.obderel.android.common.fragment;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class GetSmsCodeErrorCallback implements Action1 {
  final PayPasswordDialog dialog;
  
  GetSmsCodeErrorCallback(PayPasswordDialog dialog) {
    this.dialog = dialog;
  }
  
  public void call(Object error) {  
     handleGetSmsCodeError((Throwable)error);
  }
  
  public void handleGetSmsCodeError(Throwable error) {
    RequestErrorThrowable requestErrorThrowable = (RequestErrorThrowable)error;
    this.dialog.hintText.setText(requestErrorThrowable.getMessage());
    this.dialog.hintText.setVisibility(View.VISIBLE);
    this.dialog.hintText.setTextColor(this.dialog.getResources().getColor(R.color.red));
  }
}
