/*
 * Wires the change-info screen's pay button through ButterKnife: bind looks the view up, stores it
 * on the activity and sets a PayClickListener that holds both binder and target; unbind clears the
 * field.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the pay button of FlightChangeInfoActivity and attaches its debounced click.
 */
public class FlightChangeInfoActivity$$ViewBinder<T extends FlightChangeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'doPay'");
    target.payBtn = view;
    view.setOnClickListener(new PayClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.payBtn = null;
  }
}
