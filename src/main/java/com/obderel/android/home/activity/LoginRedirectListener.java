/*
 * Confirm-dialog listener that opens LoginActivity from the activity held by the
 * LoginExpiredHandler it was built with.
 */
package com.obderel.android.home.activity;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obderel.android.LoginActivity;
import com.obderel.android.helper.DialogHelper;

class LoginRedirectListener implements DialogHelper.ConfirmListener
{
    final LoginExpiredHandler handler;

    LoginRedirectListener(LoginExpiredHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onConfirm(MaterialDialog dialog)
    {
        // The dialog argument is unused and IndexActivity is not finished, so it stays on the back
        // stack beneath the login screen.
        Intent intent = new Intent(handler.activity, LoginActivity.class);
        handler.activity.startActivity(intent);
    }
}
