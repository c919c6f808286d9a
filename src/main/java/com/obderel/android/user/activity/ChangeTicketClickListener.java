/*
 * Debounced click handler that calls FlightOrderDetailActivity.changeTicket on a tap. It keeps the
 * binder and activity passed in at construction and ignores the view.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeTicketClickListener extends DebouncingOnClickListener {
  final FlightOrderDetailActivity$$ViewBinder binder;

  final FlightOrderDetailActivity activity;

  ChangeTicketClickListener(FlightOrderDetailActivity$$ViewBinder binder,
      FlightOrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.changeTicket();
  }
}
