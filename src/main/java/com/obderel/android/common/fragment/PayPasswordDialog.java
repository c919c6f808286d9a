/*
 * Collects a pay password and/or SMS code for an order and then starts payment. Callers set the
 * pay info and callback, and for SMS the receiving mobile, before the dialog is created;
 * onCreateDialog hides the fields that are not needed. The positive button validates input and
 * calls submitPayPassword, and on success CheckPayPwdCallback calls startPay with the same wait
 * dialog. The SMS countdown timer is shared with the callbacks and is cancelled on cancel, submit,
 * dismiss and destroy.
 */
package com.obderel.android.common.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.business.account.CheckPayPwdRequest;
import com.obderel.android.business.account.GetSmsCodeRequest;
import com.obderel.android.business.account.PersonModel;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.common.api.ApiClient;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.pay.PayManager;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.PaperButton;

public class PayPasswordDialog extends DialogFragment {
  private static final String DUMMY_DIGITS = "12345678901234567890123456789012";
  TextView titleView;
  TextView subtitleView;
  TextView infoView;
  PaperButton submitButton;
  /**
   * Set by GetSmsCodeCallback and null until a code has been sent successfully.
   */
  CountDownTimer countDownTimer;
  View contentView;
  UserInfoResponse userInfo;

  String title;
  boolean needPassword;
  boolean needSmsCode;
  String receiveMobile;
  /**
   * Read by CheckPayPwdCallback and handed to PayManager after a successful check.
   */
  PayManager.PayResultCallback payCallback;
  private String orderNo;
  private String userId;
  private int payChannel;
  boolean enabled = true;
  PaperButton getCodeButton;
  TextView hintText;
  PersonModel personModel = new PersonModel();
  boolean resendEnabled = true;
  private PayManager payManager;
  private AppCompatEditText passwordEdit;
  private AppCompatEditText smsCodeEdit;

  public PayPasswordDialog() {}

  /**
   * cancelable(false) stops back presses and outside taps from closing the dialog.
   * autoDismiss(false) stops the buttons from closing it, so PayDialogButtonListener decides when
   * to dismiss and can keep the dialog open on invalid input.
   */
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = getActivity().getLayoutInflater().inflate(R.layout.pay_manager_layout, null, false);
    this.hintText = (TextView)view.findViewById(R.id.hint_text);
    this.hintText.setVisibility(View.GONE);
    LinearLayout codeLayout = (LinearLayout)view.findViewById(R.id.code_layout);
    this.passwordEdit = (AppCompatEditText)view.findViewById(R.id.password_edit);
    this.smsCodeEdit = (AppCompatEditText)view.findViewById(R.id.SMS_code_edit);
    if(!this.needPassword) {
      this.passwordEdit.setVisibility(View.GONE);
    }

    if(!this.needSmsCode) {
      codeLayout.setVisibility(View.GONE);
    }

    this.getCodeButton = (PaperButton)view.findViewById(R.id.get_code_button);
    this.getCodeButton.setOnClickListener(new PayDialogGetCodeClickListener(this));
    MaterialDialog.Builder builder = new MaterialDialog.Builder(this.getActivity());
    builder.title(this.title);
    builder.cancelable(false);
    builder.autoDismiss(false);
    builder.customView(view, false);
    builder.positiveText("立即支付");
    builder.negativeText(R.string.cancel);
    builder.positiveColorRes(R.color.blue);
    builder.negativeColorRes(R.color.blue);
    builder.callback(new PayDialogButtonListener(this));
    return builder.build();
  }

  /**
   * Shows a non-cancelable wait dialog, then sends the entered values for checking. The callbacks
   * either pass the wait dialog on to startPay or show an error in it. The password text is read
   * even when its field is hidden.
   */
  final void submitPayPassword() {
    ProgressDialogFragment waitDialog = new ProgressDialogFragment();
    waitDialog.setMessage(this.getActivity().getString(R.string.pay_order_tip));
    waitDialog.setCancelable(false);
    waitDialog.show(this.getActivity().getFragmentManager(), "");
    CheckPayPwdRequest request = new CheckPayPwdRequest();
    request.token = request.authTkn;
    request.password = this.passwordEdit.getText().toString();
    // The SMS code is set only when one is needed; otherwise smsCode keeps the request's default.
    if(this.needSmsCode) {
      request.smsCode = this.smsCodeEdit.getText().toString();
    }

    if(this.needPassword) {
      request.password = this.passwordEdit.getText().toString();
    }

    ApiClient.checkPayPassword(request).subscribe(new CheckPayPwdCallback(this, waitDialog), new CheckPayPwdErrorCallback(this, waitDialog));
  }

  /**
   * Creates a new PayManager on each call and passes it the order number, channel, user id, and
   * the wait dialog already on screen.
   */
  final void startPay(ProgressDialogFragment dialogFragment, PayManager.PayResultCallback payResultCallback) {
    this.payManager = new PayManager(this.getActivity());
    this.payManager.mobileDirectPay(this.orderNo, this.payChannel, userId, dialogFragment, payResultCallback);
  }

  final void requestSmsCode() {
    this.hintText.setVisibility(View.GONE);
    GetSmsCodeRequest request = new GetSmsCodeRequest();
    request.token = request.authTkn;
    request.codeType = 2;
    ApiClient.getSmsCode(request).subscribe(new GetSmsCodeCallback(this), new GetSmsCodeErrorCallback(this));
  }

  /**
   * Stops any running countdown whenever the dialog closes, including after a submit.
   */
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    if(this.countDownTimer != null) {
      this.countDownTimer.cancel();
      this.resendEnabled = true;
    }

  }

  /**
   * Returns true only if, when needPassword is set, the password is non-empty and, when
   * needSmsCode is set, the code has exactly 6 characters. The first field that fails gets the
   * error and the focus.
   */
  final boolean validateInput() {
    boolean isValid = false;
    String smsCode;
    // Example: with needPassword set and an empty password, only the password field gets an error,
    // and the SMS code is not checked in this pass.
    if(this.needPassword && StringUtils.isEmpty(this.passwordEdit.getText().toString())) {
      this.passwordEdit.setError(this.getString(R.string.no_pay_password_tip));
      this.passwordEdit.requestFocus();
    } else if(this.needSmsCode) {
      smsCode = smsCodeEdit.getText().toString();
      if(StringUtils.isEmpty(smsCode)) {
        this.smsCodeEdit.setError(this.getString(R.string.no_validity_code_tip));
        this.smsCodeEdit.requestFocus();
      } else if(smsCode.length() != 6) {
        this.smsCodeEdit.setError(this.getString(R.string.validity_code_error_tip));
        this.smsCodeEdit.requestFocus();
      } else {
        isValid = true;
      }
    } else {
      isValid = true;
    }

    return isValid;
  }

  /**
   * GetSmsCodeCallback keeps characters 0–2 and everything from index 7 on. This value must be
   * non-null and at least 7 characters long.
   */
  public void setReceiveMobile(String receiveMobile) {
    this.receiveMobile = receiveMobile;
  }

  /**
   * Must run before the dialog is created, because onCreateDialog reads title, needPassword and
   * needSmsCode only once.
   */
  public void setPayInfo(String title, boolean needPassword, boolean needSmsCode, String orderNo, String userId, int payChannel) {
    this.title = title;
    this.needPassword = needPassword;
    this.needSmsCode = needSmsCode;
    this.orderNo = orderNo;
    this.userId = userId;
    this.payChannel = payChannel;
  }

  public void setPayCallback(PayManager.PayResultCallback payResultCallback) {
    this.payCallback = payResultCallback;
  }

  /**
   * Cancels the countdown here as well, so it is stopped even when destruction happens without a
   * dismiss.
   */
  public void onDestroy() {
    super.onDestroy();
    if(this.countDownTimer != null) {
      this.countDownTimer.cancel();
    }

    MiutripApplication.getRefWatcher(this.getActivity()).watch(this);
  }

  public interface DialogConfirmListener {
    void onConfirm();
  }
}
