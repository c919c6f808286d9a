/*
 * Forwards a click on the login screen's contact-service view to LoginActivity.callService.
 */
package com.obderel.android;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginCallServiceClickListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginCallServiceClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
     * rapid taps run this once.
     */
    @Override public void doClick(View view) {
        activity.callService(); //点击联系客服,调用联系客服方法
    }
}
