/*
 * Debounced click handler on the add-card screen that passes the clicked view to the activity's
 * saveCard method and ignores rapid repeat clicks.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserAddCardSaveClickListener extends DebouncingOnClickListener {
    final UserAddCardActivity$$ViewBinder binder;
    final UserAddCardActivity activity;

    UserAddCardSaveClickListener(UserAddCardActivity$$ViewBinder binder, UserAddCardActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.saveCard(view);
    }
}
