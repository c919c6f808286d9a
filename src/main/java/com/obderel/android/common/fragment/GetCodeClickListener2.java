package com.obderel.android.common.fragment;

import android.view.View;

/**
 * Click handler for the get-code button. Each click asks the server for a new SMS code.
 */
class GetCodeClickListener2 implements View.OnClickListener {
  final PayPasswordDialog dialog;
  
  GetCodeClickListener2(PayPasswordDialog dialog) {
    this.dialog = dialog;
  }
  
  public void onClick(View view) {
    dialog.requestSmsCode();
  }
}
