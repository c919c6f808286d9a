/*
 * Debounced click handler that calls FlightOrderDetailActivity.payFlight. It passes the tapped
 * view through and keeps the binder and activity from construction.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayFlightClickListener extends DebouncingOnClickListener {
  final FlightOrderDetailActivity$$ViewBinder binder;

  final FlightOrderDetailActivity activity;

  PayFlightClickListener(FlightOrderDetailActivity$$ViewBinder binder,
      FlightOrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.payFlight(view);
  }
}
