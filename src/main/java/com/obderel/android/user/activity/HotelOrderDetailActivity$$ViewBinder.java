/*
 * Wires HotelOrderDetailActivity's views in bind. Each required view is looked up by id and stored
 * in its field where one exists. It is then given a debounced click listener that calls back into
 * the activity.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the status, phone, cancel and pay views of HotelOrderDetailActivity and its five click
 * handlers.
 */
public class HotelOrderDetailActivity$$ViewBinder<T extends HotelOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so all five views must exist.
   * The quoted string names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_text, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.status_text, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumberText' and method 'callHotel'");
    target.mPhoneNumberText = finder.castView(view, R.id.phone_number, "field 'mPhoneNumberText'");
    view.setOnClickListener(new HotelOrderPhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mVCancelBtn' and method 'cancelHotel'");
    target.mVCancelBtn = view;
    view.setOnClickListener(new HotelOrderCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mVPayBtn' and method 'payHotel'");
    target.mVPayBtn = view;
    view.setOnClickListener(new HotelOrderPayClickListener(this, target));
    // approval_btn and to_detail get only listeners here; the activity fetches approvalBtn itself
    // with findViewById.
    view = finder.findRequiredView(source, R.id.approval_btn, "method 'intentApprovalOrder'");
    view.setOnClickListener(new HotelOrderApprovalClickListener(this, target));
    view = finder.findRequiredView(source, R.id.to_detail, "method 'toDetailPage'");
    view.setOnClickListener(new HotelOrderToDetailClickListener(this, target));
  }

  /**
   * Clears only the four bound fields; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.mTvStatus = null;
    target.mPhoneNumberText = null;
    target.mVCancelBtn = null;
    target.mVPayBtn = null;
  }
}
