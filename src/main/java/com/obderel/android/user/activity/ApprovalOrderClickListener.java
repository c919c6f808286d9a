/*
 * Debounced click handler that calls FlightOrderDetailActivity.intentApprovalOrder on a tap. It
 * holds the binder and activity given at construction and ignores the tapped view.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApprovalOrderClickListener extends DebouncingOnClickListener {

  final FlightOrderDetailActivity$$ViewBinder binder;

  final FlightOrderDetailActivity activity;

  ApprovalOrderClickListener(FlightOrderDetailActivity$$ViewBinder binder,
      FlightOrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.intentApprovalOrder();
  }
}
