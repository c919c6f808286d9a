/*
 * Binds TaxiOrderDetailActivity's layout to its fields. bind looks each id up in source, and
 * unbind clears every field that bind set.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the taxi order screen's texts and its three buttons: call driver, cancel and pay.
 */
public class TaxiOrderDetailActivity$$ViewBinder<T extends TaxiOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All six ids must exist in the layout, because findRequiredView throws otherwise; the tab views
   * are found by the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taxi_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.taxi_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.taxi_driver, "field 'mTvDriver'");
    target.mTvDriver = finder.castView(view, R.id.taxi_driver, "field 'mTvDriver'");
    view = finder.findRequiredView(source, R.id.taxi_fare, "field 'mTvFare'");
    target.mTvFare = finder.castView(view, R.id.taxi_fare, "field 'mTvFare'");
    view = finder.findRequiredView(source, R.id.call_driver_btn, "field 'mVCallDriver' and method 'callDriver'");
    // The three buttons are kept as plain Views, so no cast is needed. Each also gets a listener
    // that holds this binder and the target.
    target.mVCallDriver = view;
    view.setOnClickListener(new CallDriverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mVCancel' and method 'cancelTaxi'");
    target.mVCancel = view;
    view.setOnClickListener(new CancelTaxiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mVPay' and method 'payTaxi'");
    target.mVPay = view;
    view.setOnClickListener(new PayTaxiClickListener(this, target));
  }

  /**
   * Clears all six fields; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvStatus = null;
    target.mTvDriver = null;
    target.mTvFare = null;
    target.mVCallDriver = null;
    target.mVCancel = null;
    target.mVPay = null;
  }
}
