/*
 * Debounced click handler that runs FlightChangeInfoActivity.doPay on a tap. It keeps the binder
 * and activity from construction and ignores the view.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayClickListener extends DebouncingOnClickListener {
  final FlightChangeInfoActivity$$ViewBinder binder;

  final FlightChangeInfoActivity activity;

  PayClickListener(FlightChangeInfoActivity$$ViewBinder binder,
      FlightChangeInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doPay();
  }
}
