/*
 * Android Handler that answers any message with a login-expired confirm dialog.
 */
package com.obderel.android.home.activity;

import android.os.Handler;
import android.os.Message;

import com.obderel.android.helper.DialogHelper;

class LoginExpiredHandler extends Handler
{
    final IndexActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on a thread that has one.
     */
    LoginExpiredHandler(IndexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The message is never inspected, so every message posted shows a new dialog.
        DialogHelper.createConfirmDialog(activity, "登录失效,请重新登录", new LoginRedirectListener(this)).show();
    }
}
