/*
 * Reacts to a successful SMS code request from PayPasswordDialog. It shows where the code is sent,
 * disables the get-code button and starts a 60-second countdown that ticks every second. A
 * response whose isSuccess is not "T" leaves the dialog unchanged.
 */
package com.obderel.android.common.fragment;

import android.view.View;

import com.obderel.android.R;
import com.obderel.android.business.account.GetSmsCodeResponse;

import rx.functions.Action1;

class GetSmsCodeCallback implements Action1 {
  final PayPasswordDialog dialog;
  
  GetSmsCodeCallback(PayPasswordDialog dialog) {
    this.dialog = dialog;
  }

  public void call(Object response) {  
    handleGetSmsCodeResponse((GetSmsCodeResponse)response);
 }  
  
  public void handleGetSmsCodeResponse(GetSmsCodeResponse getSmsCodeResponse) {
     if (getSmsCodeResponse.isSuccess.equals("T")) {
        this.dialog.hintText.setVisibility(View.VISIBLE);
        this.dialog.hintText.setTextColor(this.dialog.getResources().getColor(R.color.gray_3));
        // Masks the number, e.g. "ABCDEFGHIJK" becomes "ABC****HIJK".
        this.dialog.hintText.setText("短信验证码将发送到号码为" + this.dialog.receiveMobile.substring(0, 3) + "****" + this.dialog.receiveMobile.substring(7, this.dialog.receiveMobile.length()) + "的手机上");
        this.dialog.getCodeButton.setEnabled(false);
        this.dialog.getCodeButton.setColor(this.dialog.getActivity().getResources().getColor(R.color.normal_day));
        // The new timer is stored in the dialog's field, where the cancel button, onDismiss and
        // onDestroy find it to cancel it.
        this.dialog.countDownTimer = new PayDialogSmsCountDownTimer(this, 60000L, 1000L);
        this.dialog.countDownTimer.start();
     }

  }

}
