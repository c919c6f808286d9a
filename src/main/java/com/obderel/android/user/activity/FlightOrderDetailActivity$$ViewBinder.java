/*
 * Wires FlightOrderDetailActivity's views through ButterKnife. bind looks up the swipe layout and
 * the five action buttons and stores each on the activity. Each button gets its own listener
 * class, which holds the binder and the target. unbind sets all six fields back to null.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the action buttons and the swipe layout of FlightOrderDetailActivity and attaches their
 * debounced click listeners.
 */
public class FlightOrderDetailActivity$$ViewBinder<T extends FlightOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every
    // one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // castView types the swipe layout; the buttons are kept as plain views.
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'cancelFlight'");
    target.cancelBtn = view;
    view.setOnClickListener(new CancelFlightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'payFlight'");
    target.payBtn = view;
    view.setOnClickListener(new PayFlightClickListener(this, target));
    view = finder.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'changeTicket'");
    target.changeBtn = view;
    view.setOnClickListener(new ChangeTicketClickListener(this, target));
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'returnTicket'");
    target.returnBtn = view;
    view.setOnClickListener(new ReturnTicketClickListener(this, target));
    view = finder.findRequiredView(source, R.id.approval_btn, "field 'approvalBtn' and method 'intentApprovalOrder'");
    target.approvalBtn = view;
    view.setOnClickListener(new ApprovalOrderClickListener(this, target));
  }

  /**
   * Clears exactly the fields that bind set, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.changeBtn = null;
    target.returnBtn = null;
    target.approvalBtn = null;
  }
}
