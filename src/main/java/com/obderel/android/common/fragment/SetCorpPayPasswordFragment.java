/*
 * Builds a dialog form that sets the corporate payment password and, when payInfo has no
 * receiveMobile, binds a typed mobile number. setPayInfo must be called before the user taps
 * anything, because the click and confirm paths read payInfo. The code button runs
 * GetCodeClickListener and then requestSmsCode, whose SmsCodeResponseAction locks the button under
 * a 60-second SmsCountDownTimer. Confirming runs PayPasswordConfirmCallback, validateInput and
 * changePassword, which shows a ProgressDialogFragment and hands it to the success and error
 * actions. The helper classes reach the views, payInfo, countDownTimer and dismissListener through
 * package-private fields.
 */
package com.obderel.android.common.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.MiutripApplication;
import com.obderel.android.R;
import com.obderel.android.business.account.ChangePaymentPwdRequest;
import com.obderel.android.business.account.GetCorpPayInfoResponse;
import com.obderel.android.business.account.GetSmsCodeRequest;
import com.obderel.android.business.account.SetCorpPayInfoRequest;
import com.obderel.android.common.api.ApiClient;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.PaperButton;

public class SetCorpPayPasswordFragment extends DialogFragment {

    /**
     * Holds the number used in requests: receiveMobile when one is on file, otherwise the typed
     * text. onCreateDialog, validateInput and requestSmsCode refresh it.
     */
    private String mobile;
    /**
     * Set by SmsCodeResponseAction and cancelled in onDestroy, so no tick reaches the views after
     * the fragment is destroyed.
     */
    CountDownTimer     countDownTimer;
    TextView           mobileText;
    TextView           passwordText;
    TextView           passwordAgainText;
    PaperButton        getCodeButton;
    private EditText   smsCodeEdit;
    private TextView hintText;
    /**
     * Null until setPayInfo is called. onCreateDialog allows null, but validateInput,
     * requestSmsCode, changePassword and GetCodeClickListener read receiveMobile from it without a
     * check.
     */
    GetCorpPayInfoResponse payInfo;

    /**
     * Optional; DialogDismissListener calls it after the progress dialog closes.
     */
    OnDismissCallback dismissListener;
    private static final String DEFAULT_KEY = "12345678901234567890123456789012";
    private String   orderId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.set_pay_password_layout, null);
        mobileText = (TextView) view.findViewById(R.id.mobile_text);
        passwordText = (TextView) view.findViewById(R.id.password);
        passwordAgainText = (TextView) view.findViewById(R.id.password_again);
        getCodeButton = (PaperButton) view.findViewById(R.id.get_code_button);
        smsCodeEdit = (EditText) view.findViewById(R.id.sms_code);
        hintText = (TextView) view.findViewById(R.id.hint_text);
        hintText.setVisibility(View.VISIBLE);
        // When payInfo is null, the hint keeps its layout text and the mobile field stays visible.
        if (payInfo != null) {
            if (!StringUtils.isEmpty(payInfo.receiveMobile)) {
                mobileText.setVisibility(View.GONE);
                mobile = payInfo.receiveMobile;
                // Keeps characters 0 to 2 and from index 7 onward, so an 11-digit number shows
                // three digits, four stars and four digits; the number needs at least 7
                // characters.
                hintText.setText("短信验证码将发送到号码为" + mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()) + "的手机上");
            } else {
                hintText.setText("设置密码后手机号将与账户进行绑定");
            }
        }

        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        return DialogHelper.createDialog(getActivity(), R.string.set_corp_pay_title, view, new PayPasswordConfirmCallback(this));
    }

    /**
     * Checks the fields in order and stops at the first failure, setting an error on that field
     * and focusing it. The order is the mobile number, an SMS code of exactly 6 characters, a
     * password of at least 6 characters, the repeat of at least 6 characters, then equality. For
     * example, "abcdef" and "abcdeg" pass both length checks and fail on the repeat field.
     */
    void validateInput(MaterialDialog dialog) {
        // The number is taken from the form only when none is on file; otherwise mobile keeps the
        // value set in onCreateDialog.
        if (StringUtils.isEmpty(payInfo.receiveMobile)) {
            mobile = mobileText.getText().toString();
            if (StringUtils.isEmpty(mobile)) {
                mobileText.setError(getString(R.string.tip_input_phone));
                mobileText.requestFocus();
                return;
            } else if (!StringUtils.isMobile(mobile)) {
                mobileText.setError(getString(R.string.input_phone_error));
                mobileText.requestFocus();
                return;
            }

        }
        String smsCode = smsCodeEdit.getText().toString();
        if (StringUtils.isEmpty(smsCode)) {
            smsCodeEdit.setError("请输入短信验证码");
            smsCodeEdit.requestFocus();
            return;
        } else if (smsCode.length() != 6) {
            smsCodeEdit.setError("请输入正确的短信验证码");
            smsCodeEdit.requestFocus();
            return;
        }
        String password = passwordText.getText().toString();
        if (StringUtils.isEmpty(password)) {
            passwordText.setError(getString(R.string.no_pay_password_tip));
            passwordText.requestFocus();
            return;
        } else if (password.length() < 6) {
            passwordText.setError(getString(R.string.pay_password_length_tip));
            passwordText.requestFocus();
            return;
        }

        String passwordAgain = passwordAgainText.getText().toString();
        if (StringUtils.isEmpty(passwordAgain)) {
            passwordAgainText.setError(getString(R.string.no_pay_password_again_tip));
            passwordAgainText.requestFocus();
            return;
        } else if (passwordAgain.length() < 6) {
            passwordAgainText.setError(getString(R.string.pay_password_length_tip));
            passwordAgainText.requestFocus();
            return;
        }

        if (!password.equals(passwordAgain)) {
            passwordAgainText.setError(getString(R.string.new_pw_error));
            passwordAgainText.requestFocus();
            return;
        }

        changePassword(mobile, password, dialog);
    }

    /**
     * Returns the typed text even when a number on file is the one in use.
     */
    public String getMobile() {
        return mobileText.getText().toString();
    }

    public void setDismissListener(OnDismissCallback callback) {
        this.dismissListener = callback;
    }

    public void setPayInfo(GetCorpPayInfoResponse response, String orderId) {
        this.payInfo = response;
        this.orderId = orderId;
    }

    /**
     * Sends codeType 3 when a number is on file and 4 when it is typed. It does no validation
     * itself; GetCodeClickListener checks the number before calling.
     */
    final void requestSmsCode() {
        int codeType;
        if (!StringUtils.isEmpty(payInfo.receiveMobile)) {
            mobile = payInfo.receiveMobile;
            codeType = 3;
        } else {
            mobile = mobileText.getText().toString();
            codeType = 4;
        }
        GetSmsCodeRequest request = new GetSmsCodeRequest();
        request.token = request.authTkn;
        request.phone = mobile;
        request.orderId = orderId;
        request.codeType = codeType;

        ApiClient.getSmsCode(request).subscribe(new SmsCodeResponseAction(this), new SmsCodeErrorAction(this));
    }

    /**
     * Opens a progress dialog that cannot be cancelled and whose dismissal closes the form, then
     * sends the change request; the code is read again from the field.
     */
    private void changePassword(String mobile, String newPassword, MaterialDialog materialDialog) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setMessage(getString(R.string.set_corp_pay_info_tip));
        fragment.setCancelable(false);
        fragment.setOnDismissListener(new DialogDismissListener(this, materialDialog));
        fragment.show(getFragmentManager(), "");

        ChangePaymentPwdRequest request = new ChangePaymentPwdRequest();
        request.token = request.authTkn;
        request.phone = mobile;
        request.SmsCode = smsCodeEdit.getText().toString();
        request.newPassword = newPassword;

        // operationType is 2 when no number is on file, otherwise 0.
        if (StringUtils.isEmpty(payInfo.receiveMobile)) {
            request.operationType = 2;
        } else {
            request.operationType = 0;
        }

        ApiClient.changePaymentPwd(request).subscribe(new PayPasswordSuccessAction(this, fragment), new PayPasswordErrorAction(this, fragment));
    }

    private void setCorpPayInfo(String mobile, String psssword, MaterialDialog materialDialog) {
        SetCorpPayInfoRequest request = new SetCorpPayInfoRequest();
        request.mobile = mobile;
        request.psssword = psssword;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful code request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    /**
     * Called once the progress dialog from changePassword has been dismissed, after the form
     * dialog has been closed.
     */
    public interface OnDismissCallback {
        void onDismissed();
    }
}
