/*
 * Turns a tap on the birth date view into a call to UserInfoModifyActivity.birthDate;
 * DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks acts only once.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BirthDateClickListener extends DebouncingOnClickListener {

    final UserInfoModifyActivity$$ViewBinder binder;

    final UserInfoModifyActivity activity;

    BirthDateClickListener(UserInfoModifyActivity$$ViewBinder binder, UserInfoModifyActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        this.activity.birthDate();
    }
}
