/*
 * Debounced click handler that calls FlightOrderDetailActivity.returnTicket on a tap. It keeps the
 * binder and activity from construction and ignores the view.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReturnTicketClickListener extends DebouncingOnClickListener {
  final FlightOrderDetailActivity$$ViewBinder binder;

  final FlightOrderDetailActivity activity;

  ReturnTicketClickListener(FlightOrderDetailActivity$$ViewBinder binder,
      FlightOrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.returnTicket();
  }
}
