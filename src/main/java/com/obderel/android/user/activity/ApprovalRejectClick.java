package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife click binding that sends a debounced click to reject. Rapid repeat clicks are
 * dropped.
 */
class ApprovalRejectClick extends DebouncingOnClickListener {

    final ApprovalDetailActivity$$ViewBinder binder;

    final ApprovalDetailActivity target;

    ApprovalRejectClick(ApprovalDetailActivity$$ViewBinder binder, ApprovalDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.reject();
    }
}
