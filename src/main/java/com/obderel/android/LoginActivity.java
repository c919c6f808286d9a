/*
 * The entry screen. onCreate binds the views through ButterKnife, fills in the stored user name
 * and wires the forgot-password link to ChangePasswordActivity in reset mode. When LocalStore
 * holds a token, it checks that token with the server. doLogin checks both fields, shows a
 * progress dialog and sends the login. A reply with a token saves name and token, then opens
 * IndexActivity and closes this screen. Any other reply leaves the error in the dialog. The
 * service and apply buttons only start the dialer or the application screen.
 */
package com.obderel.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obderel.android.account.mapping.AccountService;
import com.obderel.android.account.mapping.LocalStore;
import com.obderel.android.business.account.CheckTokenRequest;
import com.obderel.android.business.comm.LoginRequest;
import com.obderel.android.business.comm.LoginResponse;
import com.obderel.android.fragment.ProgressDialogFragment;
import com.obderel.android.helper.DialogHelper;
import com.obderel.android.home.activity.IndexActivity;
import com.obderel.android.rx.RequestErrorThrowable;
import com.obderel.android.util.StringUtils;

/**
 * The app's first screen: log in with user name and password, call customer service, apply for a
 * corporate account or reset a forgotten password. A stored token that the server still accepts
 * goes straight on to home.
 */
public class LoginActivity extends BaseActivity {
    /** Bound by LoginActivity$$ViewBinder. */
    EditText mUserName;
    EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bind must follow setContentView, because the binder looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        LocalStore store = MiutripApplication.getInstance().getLocalStore();
        mUserName.setText(store.getUserName());
        findViewById(R.id.login_forget_password).setOnClickListener(v ->
                startActivity(new Intent(this, ChangePasswordActivity.class).putExtra(ChangePasswordActivity.EXTRA_RESET, true)));
        // LocalStore.getToken is called statically here, while every other store call goes through
        // the application's LocalStore instance.
        if (LocalStore.getToken() != null) {
            checkToken();
        }
    }

    /** A stored token still valid on the server skips the form; an expired one is dropped. */
    void checkToken() {
        // The request is sent with no fields set. On error the token is cleared and the form stays
        // for a manual login.
        AccountService.checkToken(new CheckTokenRequest()).subscribe(
                response -> openHome(),
                error -> MiutripApplication.getInstance().getLocalStore().clearToken());
    }

    void doLogin() {
        String userName = mUserName.getText().toString().trim();
        // The password is not trimmed, unlike the user name, so any spaces in it are sent.
        String password = mPassword.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            mUserName.setError(getString(R.string.login_user_name_empty));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            mPassword.setError(getString(R.string.login_password_empty));
            return;
        }
        DialogHelper.hideKeyboard(mPassword);
        ProgressDialogFragment dialog = DialogHelper.showProgress(this, getString(R.string.login_progress));
        LoginRequest request = new LoginRequest();
        request.userName = userName;
        request.password = password;
        AccountService.login(request).subscribe(response -> {
            // A reply without a token counts as a failure: the dialog shows the error and nothing
            // is saved.
            if (StringUtils.isEmpty(response.token)) {
                dialog.showError(getString(R.string.login_failed));
                return;
            }
            // dismissAllowingStateLoss lets the dialog close even when the activity has already
            // saved its state.
            dialog.dismissAllowingStateLoss();
            keepLogin(response, userName);
            openHome();
        }, error -> dialog.showError(error instanceof RequestErrorThrowable && !StringUtils.isEmpty(error.getMessage())
                ? error.getMessage() : getString(R.string.login_failed)));
    }

    private void keepLogin(LoginResponse response, String typedName) {
        // The server's user name is stored when it has one; otherwise the name as typed is stored.
        String name = StringUtils.isEmpty(response.userName) ? typedName : response.userName;
        MiutripApplication.getInstance().getLocalStore().saveLogin(name, response.token);
    }

    private void openHome() {
        startActivity(new Intent(this, IndexActivity.class));
        // Finishing here keeps back from returning to the login screen.
        finish();
    }

    void callService() {
        // ACTION_DIAL opens the dialer with the number filled in, and no call is placed until the
        // user starts it.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.login_service_phone)));
        startActivity(dial);
    }

    void toApplication() {
        startActivity(new Intent(this, BusinessApplicationActivity.class));
    }
}
