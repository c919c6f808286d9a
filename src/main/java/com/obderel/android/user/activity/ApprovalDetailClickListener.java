package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls approve on the detail activity. The binder reference is kept but not
 * read here.
 */
class ApprovalDetailClickListener extends DebouncingOnClickListener {
  final ApprovalDetailActivity$$ViewBinder binder;

  final ApprovalDetailActivity activity;

  ApprovalDetailClickListener(ApprovalDetailActivity$$ViewBinder binder,
      ApprovalDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.approve();
  }
}
