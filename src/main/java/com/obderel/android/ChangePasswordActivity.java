/*
 * Handles two password flows on one screen, chosen once from the EXTRA_RESET intent flag. In
 * change mode, changePassword checks the old password and sends it with the new one under a
 * non-cancelable progress dialog; its dismiss listener is set before the request. In reset mode,
 * requestCode asks for an SMS code and starts the shared 60-second countdown on the code button.
 * resetPassword then sends mobile, code and new password. Both submit paths share newPassword for
 * the new and confirmation check. The outcome of both is handled by separate success and error
 * action classes that receive the progress dialog.
 */
package com.obderel.android;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.ChangePasswordRequest;
import com.obderel.android.business.account.ForgetPasswordRequest;
import com.obderel.android.business.account.ResertPasswordRequest;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.PaperButton;

/**
 * Changes the password of the logged-in user (old and new), or, started with EXTRA_RESET, resets a
 * forgotten one with an SMS code sent to the account's mobile.
 */
public class ChangePasswordActivity extends BaseActivity {
    /**
     * This is a boolean extra: true picks reset mode, while a missing or false value picks change
     * mode.
     */
    public static final String EXTRA_RESET = "reset";

    /**
     * Read once in onCreate, it fixes the title, which field group is visible and which submit
     * method the button runs.
     */
    boolean resetMode;
    EditText mOldPassword;
    EditText mMobile;
    EditText mSmsCode;
    EditText mNewPassword;
    EditText mConfirmPassword;
    PaperButton mGetCode;
    CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        resetMode = getIntent().getBooleanExtra(EXTRA_RESET, false);
        setTitle(resetMode ? R.string.pwd_reset_title : R.string.pwd_change_title);
        mOldPassword = (EditText) findViewById(R.id.pwd_old);
        mMobile = (EditText) findViewById(R.id.pwd_mobile);
        mSmsCode = (EditText) findViewById(R.id.pwd_sms_code);
        mNewPassword = (EditText) findViewById(R.id.pwd_new);
        mConfirmPassword = (EditText) findViewById(R.id.pwd_confirm);
        mGetCode = (PaperButton) findViewById(R.id.pwd_get_code);
        // Only one field group is shown, so the fields of the other mode stay hidden and unread by
        // that mode's submit.
        findViewById(R.id.pwd_change_group).setVisibility(resetMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.pwd_reset_group).setVisibility(resetMode ? View.VISIBLE : View.GONE);
        mGetCode.setOnClickListener(v -> requestCode());
        // One submit button serves both modes, branching on resetMode when it is clicked.
        findViewById(R.id.pwd_submit).setOnClickListener(v -> {
            if (resetMode) {
                resetPassword();
            } else {
                changePassword();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /** The new password, when it is given and typed the same twice; null after marking the field. */
    private String newPassword() {
        // The password is not trimmed, so leading or trailing spaces count and must be typed the
        // same in the confirmation.
        String password = mNewPassword.getText().toString();
        if (StringUtils.isEmpty(password)) {
            mNewPassword.setError(getString(R.string.pwd_new_empty));
            return null;
        }
        // An empty confirmation fails here as different, because the new password is already known
        // to be non-empty.
        if (!password.equals(mConfirmPassword.getText().toString())) {
            mConfirmPassword.setError(getString(R.string.pwd_confirm_differs));
            return null;
        }
        return password;
    }

    void changePassword() {
        String oldPassword = mOldPassword.getText().toString();
        // The old password is checked before newPassword runs, so at most one field is marked per
        // tap.
        if (StringUtils.isEmpty(oldPassword)) {
            mOldPassword.setError(getString(R.string.pwd_old_empty));
            return;
        }
        String password = newPassword();
        if (password == null) {
            return;
        }
        DialogHelper.hideKeyboard(mNewPassword);
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.oldPassword = oldPassword;
        request.newPassword = password;
        // Unlike resetPassword, this dialog is built by hand so it can be made non-cancelable and
        // given its dismiss listener before it shows.
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage(getString(R.string.pwd_submitting));
        dialog.setCancelable(false);
        // Set before the request: closing the dialog after success or failure closes the screen.
        dialog.setOnDismissListener(new ChangePasswordDismissListener(this));
        dialog.show(getFragmentManager(), "change_password");
        // Both actions receive the dialog, so whichever runs reaches the listener set above when
        // it closes it.
        AccountService.changePassword(request).subscribe(new ChangePasswordSuccessAction(this, dialog), new ChangePasswordErrorAction(this, dialog));
    }

    /** Asks the server to send a code to the mobile of the account. */
    void requestCode() {
        String mobile = mMobile.getText().toString().trim();
        // A code request checks only the mobile; unlike the corporate application, no picture code
        // is needed.
        if (!StringUtils.isMobile(mobile)) {
            mMobile.setError(getString(R.string.pwd_mobile_invalid));
            return;
        }
        ForgetPasswordRequest request = new ForgetPasswordRequest();
        // The typed mobile is sent as the request's account field.
        request.account = mobile;
        mGetCode.setEnabled(false);
        // On failure the button is turned on again at once; on success it stays off through the
        // countdown.
        AccountService.forgetPassword(request).subscribe(response -> startCodeCountDown(), error -> {
            mGetCode.setEnabled(true);
            DialogHelper.showMessage(findViewById(android.R.id.content), error.getMessage());
        });
    }

    private void startCodeCountDown() {
        DialogHelper.showMessage(findViewById(android.R.id.content), getString(R.string.pwd_code_sent));
        // This reuses the corporate screen's wait and its biz_ strings: 60000 ms in 1000 ms ticks,
        // with the label showing whole seconds left.
        codeTimer = new CountDownTimer(BusinessApplicationActivity.CODE_WAIT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCode.setText(getString(R.string.biz_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mGetCode.setText(getString(R.string.biz_get_code));
                mGetCode.setEnabled(true);
            }
        }.start();
    }

    void resetPassword() {
        String mobile = mMobile.getText().toString().trim();
        String code = mSmsCode.getText().toString().trim();
        // The checks run in order mobile, code, then new password, and the first failure stops the
        // submit.
        if (!StringUtils.isMobile(mobile)) {
            mMobile.setError(getString(R.string.pwd_mobile_invalid));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            mSmsCode.setError(getString(R.string.pwd_code_empty));
            return;
        }
        String password = newPassword();
        if (password == null) {
            return;
        }
        DialogHelper.hideKeyboard(mNewPassword);
        ResertPasswordRequest request = new ResertPasswordRequest();
        request.mobile = mobile;
        request.code = code;
        request.newPassword = password;
        // This path uses DialogHelper.showProgress with no listener set here; what follows the
        // reply is left to the two reset actions.
        ProgressDialogFragment dialog = DialogHelper.showProgress(this, getString(R.string.pwd_submitting));
        AccountService.resetPassword(request).subscribe(new ResetPasswordSuccessAction(this, dialog), new ResetPasswordErrorAction(this, dialog));
    }
}
