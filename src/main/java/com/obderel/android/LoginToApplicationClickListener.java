/*
 * Forwards a click on the login screen's registration view to LoginActivity.toApplication.
 */
package com.obderel.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginToApplicationClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginToApplicationClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
     * rapid taps run this once.
     */
    @Override public void doClick(View view) {
        activity.toApplication(); //点击注册
    }
}
