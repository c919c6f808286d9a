/*
 * Runs two requests in order: getCode asks for a code sent to the current mobile, and submit sends
 * the current mobile, the new mobile and the code. The current number comes from EXTRA_MOBILE, or
 * else from the cached user info. canGetCode is cleared when a code request starts and is not set
 * back within this class. startCountDown replaces any running 60-second timer, and onDestroy
 * cancels it.
 */
package com.obderel.android.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.GetCodeByLoginMobileRequest;
import com.obderel.android.business.account.UpdateMobileByOldNumberRequest;
import com.obderel.android.business.account.UserInfoResponse;
import com.obderel.android.data.AppCacheManager;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.PaperButton;

import butterknife.ButterKnife;

/**
 * Changes the login mobile: a code is sent to the current mobile, then the new number and the code
 * are submitted. On success the screen returns result 10.
 */
public class UserChangeTelNumberActivity extends BaseActivity {
    /** The current mobile, when the caller has it (otherwise the cached user info's). */
    public static final String EXTRA_MOBILE = "mobile";

    TextView mOldNumber;
    EditText mNewNumber;
    EditText mCode;
    PaperButton mPaperBtnGetCode;
    /**
     * While false, getCode returns at once, so repeated taps send no further requests.
     */
    boolean canGetCode = true;
    /**
     * Null until the first startCountDown.
     */
    CountDownTimer countDownTimer;
    /**
     * May stay null when neither the extra nor the cache has a number; getCode then refuses to
     * send a code.
     */
    String oldMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_change_tel_layout);
        setTitle(R.string.user_change_tel_title);
        ButterKnife.bind(this);
        oldMobile = getIntent().getStringExtra(EXTRA_MOBILE);
        // An empty extra counts as missing, the same as an absent one.
        if (StringUtils.isEmpty(oldMobile)) {
            UserInfoResponse info = AppCacheManager.getInstance().getUserInfo(this);
            oldMobile = info == null ? null : info.mobile;
        }
        // A null number leaves the text empty.
        mOldNumber.setText(oldMobile);
        mPaperBtnGetCode.setText(getString(R.string.user_verification_code));
        mPaperBtnGetCode.setColor(ContextCompat.getColor(this, R.color.blue));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /** The new number, when it is a mobile number other than the current one; null after marking it. */
    private String newNumber() {
        // Trimmed, so surrounding spaces are ignored for both the format check and the comparison.
        String number = mNewNumber.getText().toString().trim();
        if (!StringUtils.isMobile(number)) {
            mNewNumber.setError(getString(R.string.input_phone_error));
            return null;
        }
        // An exact string comparison after trimming, so the current number typed with extra spaces
        // is still rejected as the same.
        if (number.equals(oldMobile)) {
            mNewNumber.setError(getString(R.string.user_tel_same));
            return null;
        }
        return number;
    }

    void getCode() {
        if (!canGetCode) {
            return;
        }
        // The new number is checked before any code is sent, so an invalid or unchanged number
        // never triggers a request; its error is already marked on the field.
        if (newNumber() == null) {
            return;
        }
        // Without a valid current mobile there is nowhere to send the code, so a message is shown
        // instead of a request.
        if (!StringUtils.isMobile(oldMobile)) {
            DialogHelper.showMessage(findViewById(android.R.id.content), R.string.validity_code_send_failed);
            return;
        }
        // Cleared before subscribing, so a second tap while the request runs returns early.
        canGetCode = false;
        GetCodeByLoginMobileRequest request = new GetCodeByLoginMobileRequest();
        request.mobile = oldMobile;
        AccountService.getCodeByLoginMobile(request).subscribe(new GetCodeSuccessAction(this), new GetCodeErrorAction(this));
    }

    void startCountDown() {
        // Any running timer is cancelled first, so only one countdown runs at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60000 ms in total with a tick every 1000 ms, about sixty one-second ticks.
        countDownTimer = new GetCodeCountdownTimer(this, 60000, 1000).start();
    }

    void submit() {
        // Checked again here because the new number may have changed since getCode.
        String number = newNumber();
        if (number == null) {
            return;
        }
        String code = mCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            mCode.setError(getString(R.string.user_code_empty));
            return;
        }
        DialogHelper.hideKeyboard(mCode);
        UpdateMobileByOldNumberRequest request = new UpdateMobileByOldNumberRequest();
        request.mobile = oldMobile;
        request.newMobile = number;
        request.code = code;
        ProgressDialogFragment progress = DialogHelper.showProgress(this, getString(R.string.user_tel_submitting));
        // Both handlers share the progress fragment, and whichever runs ends it.
        AccountService.updateMobileByOldNumber(request).subscribe(new ChangeTelNumberAction(this, progress), new ChangeTelNumberErrorAction(this, progress));
    }
}
