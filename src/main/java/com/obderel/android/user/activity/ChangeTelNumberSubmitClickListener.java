/*
 * Debounced click handler for the change-number screen's submit button that calls the activity's
 * submit method; DebouncingOnClickListener ignores repeated clicks until it re-enables itself.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeTelNumberSubmitClickListener extends DebouncingOnClickListener {
    final UserChangeTelNumberActivity$$ViewBinder binder;
    final UserChangeTelNumberActivity activity;

    ChangeTelNumberSubmitClickListener(UserChangeTelNumberActivity$$ViewBinder binder, UserChangeTelNumberActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.submit();
    }
}
