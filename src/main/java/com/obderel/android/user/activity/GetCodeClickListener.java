/*
 * Debounced click handler for the change-number screen's get-code button; it forwards each
 * accepted click to the activity's getCode method, and DebouncingOnClickListener drops repeated
 * rapid clicks.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetCodeClickListener extends DebouncingOnClickListener {
    final UserChangeTelNumberActivity$$ViewBinder binder;
    final UserChangeTelNumberActivity activity;

    GetCodeClickListener(UserChangeTelNumberActivity$$ViewBinder binder, UserChangeTelNumberActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.getCode();
    }
}
