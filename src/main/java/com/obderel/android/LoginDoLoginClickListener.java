/*
 * Forwards a click on the login screen's login button to LoginActivity.doLogin.
 */
package com.obderel.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDoLoginClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginDoLoginClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
     * a double tap logs in once.
     */
    @Override public void doClick(View view) {
        activity.doLogin(); //点击登陆按钮
    }
}
