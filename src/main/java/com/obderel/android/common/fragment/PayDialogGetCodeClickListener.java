/*
 * Forwards each click on the get-code button to the pay dialog's requestSmsCode; no timing or
 * disabling of the button happens here.
 */
package com.obderel.android.common.fragment;

import android.view.View;

/**
 * Click handler for the get-code button. Each click asks the server for a new SMS code.
 */
class PayDialogGetCodeClickListener implements View.OnClickListener {
  final PayPasswordDialog dialog;
  
  PayDialogGetCodeClickListener(PayPasswordDialog dialog) {
    this.dialog = dialog;
  }
  
  public void onClick(View view) {
    dialog.requestSmsCode();
  }
}
