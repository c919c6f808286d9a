/*
 * Connects ParkOrderDetailActivity's layout to the activity once its content view is set. bind
 * looks up each id in source and stores the views that back fields. It gives a listener to each
 * view that triggers a method. unbind undoes only the field half.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the five views and ten click handlers of ParkOrderDetailActivity. Each click listener
 * takes this binder and the activity.
 */
public class ParkOrderDetailActivity$$ViewBinder<T extends ParkOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and the quoted text names the field or method
   * in the message. Every id here must therefore exist in the layout the target inflated before
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cancel and take-car buttons are both a field and a click target, so the same view is
    // cast into the field and then gets its listener.
    view = finder.findRequiredView(source, R.id.park_cancel_btn, "field 'mPbCancelBtn' and method 'cancelBtn'");
    target.mPbCancelBtn = finder.castView(view, R.id.park_cancel_btn, "field 'mPbCancelBtn'");
    view.setOnClickListener(new ParkCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_take_car, "field 'mPbTakeCar' and method 'takeCar'");
    target.mPbTakeCar = finder.castView(view, R.id.park_take_car, "field 'mPbTakeCar'");
    view.setOnClickListener(new ParkTakeCarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.park_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.park_get_car_time, "field 'mTvGetCarTime'");
    target.mTvGetCarTime = finder.castView(view, R.id.park_get_car_time, "field 'mTvGetCarTime'");
    view = finder.findRequiredView(source, R.id.park_toolbar_layout, "field 'mTbToolbarLayout'");
    target.mTbToolbarLayout = finder.castView(view, R.id.park_toolbar_layout, "field 'mTbToolbarLayout'");
    // From here on the views are only click targets; no field keeps them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.park_back, "method 'back'");
    view.setOnClickListener(new ParkBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_call_driver, "method 'callParkDriver'");
    view.setOnClickListener(new ParkCallDriverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_call_get_driver, "method 'callGetDriver'");
    view.setOnClickListener(new ParkCallGetDriverClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_call_service, "method 'callService'");
    view.setOnClickListener(new ParkCallServiceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_get_call_service, "method 'getCallService'");
    view.setOnClickListener(new ParkGetCallServiceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_car_front_photo, "method 'carFrontPhoto'");
    view.setOnClickListener(new ParkCarFrontClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_dashboard_photo, "method 'carDashboardPhoto'");
    view.setOnClickListener(new ParkDashboardPhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.park_pick_car_now, "method 'pickCarNow'");
    view.setOnClickListener(new ParkPickCarNowClickListener(this, target));
  }

  /**
   * Nulls only the five fields; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mPbCancelBtn = null;
    target.mPbTakeCar = null;
    target.mTvOrderStatus = null;
    target.mTvGetCarTime = null;
    target.mTbToolbarLayout = null;
  }
}
