/*
 * Runs the corporate application form. onCreate wires the views and fetches the first picture
 * code. The code button leads to requestSmsCode, which checks the mobile and picture code and then
 * does one of two things. On success it starts a 60-second countdown that keeps the button off. On
 * failure it shows the error and fetches a new picture code. The submit button opens a
 * confirmation dialog handled by CompanyDialogCallback. submitApplication sends the form under a
 * progress dialog whose outcome goes to CorpRegSubmitAction or CorpRegErrorAction. Every
 * picture-code and SMS request carries the one clientKey made for this screen instance.
 */
package com.obderel.android;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.business.account.CreatCorpRegInfoRequest;
import com.obderel.android.business.account.GetCorpRegCodeRequest;
import com.obderel.android.business.account.GetCorpRegImageCodeRequest;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.util.StringUtils;
import com.obderel.android.widget.PaperButton;

import java.util.UUID;

/**
 * Application for a corporate account: company, contact, mobile, the SMS code sent to that mobile
 * (asked for with the picture code), then a confirmation dialog before the form is sent.
 */
public class BusinessApplicationActivity extends BaseActivity {
    /**
     * This is the number of seconds the code button stays off after an SMS code is sent.
     * ChangePasswordActivity reads it too, so both screens wait the same time.
     */
    static final int CODE_WAIT_SECONDS = 60;

    TextView imageCodeView;
    EditText mCompanyName;
    EditText mContactName;
    EditText mMobile;
    EditText mImageCodeInput;
    EditText mSmsCode;
    PaperButton mPaperBtnGetCode;
    /** The key under which the server remembers the picture code it drew for this screen. */
    final String clientKey = UUID.randomUUID().toString();
    /**
     * The timer is held so onDestroy can cancel it. Without that, ticks would keep setting text on
     * the button after the screen is gone.
     */
    CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_application);
        imageCodeView = (TextView) findViewById(R.id.biz_image_code);
        mCompanyName = (EditText) findViewById(R.id.biz_company_name);
        mContactName = (EditText) findViewById(R.id.biz_contact_name);
        mMobile = (EditText) findViewById(R.id.biz_mobile);
        mImageCodeInput = (EditText) findViewById(R.id.biz_image_code_input);
        mSmsCode = (EditText) findViewById(R.id.biz_sms_code);
        mPaperBtnGetCode = (PaperButton) findViewById(R.id.biz_get_code);
        // A tap on the picture code fetches a new one. loadImageCode turns clicks off while that
        // request is out, so repeated taps do not pile up requests.
        imageCodeView.setOnClickListener(new ImageCodeClickListener(this));
        mPaperBtnGetCode.setOnClickListener(v -> requestSmsCode());
        findViewById(R.id.biz_submit).setOnClickListener(v -> showConfirmDialog());
        // The first picture code is fetched at once, so it can be on screen before the user asks
        // for an SMS code.
        loadImageCode();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no SMS code was ever sent.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /** Loads (or reloads) the picture code; the view takes no clicks until the answer is in. */
    void loadImageCode() {
        // Clicks go off first so a second tap cannot start another fetch. The error branch turns
        // them back on with the retry text, and CorpRegImageAction takes the success.
        imageCodeView.setClickable(false);
        imageCodeView.setText(R.string.biz_image_code_loading);
        GetCorpRegImageCodeRequest request = new GetCorpRegImageCodeRequest();
        // requestSmsCode later sends this same key together with the typed answer.
        request.clientKey = clientKey;
        AccountService.getCorpRegImageCode(request).subscribe(new CorpRegImageAction(this), error -> {
            imageCodeView.setText(R.string.biz_image_code_retry);
            imageCodeView.setClickable(true);
        });
    }

    /** Asks for the SMS code to the mobile; the server sends it only when the picture code matches. */
    void requestSmsCode() {
        String mobile = mMobile.getText().toString().trim();
        String imageCode = mImageCodeInput.getText().toString().trim();
        // The mobile is checked before the picture code, and each failure returns at once, so only
        // the first problem is marked per tap. checkInput, by contrast, marks every field.
        if (!StringUtils.isMobile(mobile)) {
            mMobile.setError(getString(R.string.biz_mobile_invalid));
            return;
        }
        if (StringUtils.isEmpty(imageCode)) {
            mImageCodeInput.setError(getString(R.string.biz_image_code_empty));
            return;
        }
        GetCorpRegCodeRequest request = new GetCorpRegCodeRequest();
        request.clientKey = clientKey;
        request.imageCode = imageCode;
        request.mobile = mobile;
        // The button is turned off before the call so a second request cannot start while this one
        // is pending. Success leaves it off for the countdown; failure turns it back on.
        mPaperBtnGetCode.setEnabled(false);
        AccountService.getCorpRegCode(request).subscribe(response -> startCodeCountDown(), error -> {
            mPaperBtnGetCode.setEnabled(true);
            DialogHelper.showMessage(findViewById(android.R.id.content), error.getMessage());
            // After a failed request a fresh picture code is fetched, so the next try uses a new
            // one.
            loadImageCode();
        });
    }

    private void startCodeCountDown() {
        DialogHelper.showMessage(findViewById(android.R.id.content), getString(R.string.biz_sms_code_sent));
        // The timer runs 60 * 1000L = 60000 ms with a tick every 1000 ms, and the long literal
        // keeps the product a long. A tick at 59870 ms left shows 59, because the division
        // truncates.
        codeTimer = new CountDownTimer(CODE_WAIT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mPaperBtnGetCode.setText(getString(R.string.biz_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out, the button gets its normal label back and takes clicks
                // again.
                mPaperBtnGetCode.setText(getString(R.string.biz_get_code));
                mPaperBtnGetCode.setEnabled(true);
            }
        }.start();
    }

    void showConfirmDialog() {
        // The dialog shows the trimmed company, contact and mobile exactly as submitApplication
        // will send them; the SMS code is not shown.
        new MaterialDialog.Builder(this)
                .title(R.string.biz_confirm_title)
                .content(getString(R.string.biz_confirm_content, mCompanyName.getText().toString().trim(),
                        mContactName.getText().toString().trim(), mMobile.getText().toString().trim()))
                .positiveText(R.string.biz_submit)
                .negativeText(R.string.cancel)
                .callback(new CompanyDialogCallback(this))
                .show();
    }

    /** Marks every missing or wrong field; true when the form can be sent. */
    boolean checkInput() {
        // Every check runs even after one fails, so all bad fields are marked in a single pass.
        boolean ok = true;
        if (StringUtils.isEmpty(mCompanyName.getText().toString().trim())) {
            mCompanyName.setError(getString(R.string.biz_company_empty));
            ok = false;
        }
        if (StringUtils.isEmpty(mContactName.getText().toString().trim())) {
            mContactName.setError(getString(R.string.biz_contact_empty));
            ok = false;
        }
        if (!StringUtils.isMobile(mMobile.getText().toString().trim())) {
            mMobile.setError(getString(R.string.biz_mobile_invalid));
            ok = false;
        }
        if (StringUtils.isEmpty(mSmsCode.getText().toString().trim())) {
            mSmsCode.setError(getString(R.string.biz_sms_code_empty));
            ok = false;
        }
        return ok;
    }

    void submitApplication(MaterialDialog dialog) {
        // The confirmation dialog closes before the progress dialog opens.
        dialog.dismiss();
        CreatCorpRegInfoRequest request = new CreatCorpRegInfoRequest();
        request.companyName = mCompanyName.getText().toString().trim();
        request.contactName = mContactName.getText().toString().trim();
        request.mobile = mMobile.getText().toString().trim();
        request.smsCode = mSmsCode.getText().toString().trim();
        // The same progress fragment goes to both result actions, so whichever runs can close or
        // update it.
        ProgressDialogFragment progress = DialogHelper.showProgress(this, getString(R.string.biz_submitting));
        AccountService.createCorpRegInfo(request).subscribe(new CorpRegSubmitAction(this, progress), new CorpRegErrorAction(this, progress));
    }

    /** A message whose only button closes the dialog and this screen. */
    static MaterialDialog createMessageDialog(BusinessApplicationActivity activity, String message) {
        // With cancelable(false), back and outside taps cannot close the dialog. Only the button,
        // through DismissAndFinishListener, ends it.
        return new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(R.string.ok)
                .cancelable(false)
                .onPositive(new DismissAndFinishListener(activity))
                .build();
    }
}
