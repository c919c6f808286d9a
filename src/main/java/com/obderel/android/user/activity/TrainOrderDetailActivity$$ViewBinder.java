/*
 * bind looks up each order button by id and stores it in the activity's package-private field. It
 * then attaches a click listener that holds this binder and the target. unbind clears only the
 * three fields and leaves the listeners on the views.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the cancel, pay and refund buttons of TrainOrderDetailActivity with their debounced click
 * listeners.
 */
public class TrainOrderDetailActivity$$ViewBinder<T extends TrainOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so all three
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.train_cancel_btn, "field 'mVCancelBtn' and method 'cancel'");
    target.mVCancelBtn = view;
    view.setOnClickListener(new TrainCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.train_pay_btn, "field 'mVPayBtn' and method 'payTrain'");
    target.mVPayBtn = view;
    view.setOnClickListener(new TrainPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.train_refund_btn, "field 'mVRefundBtn' and method 'refund'");
    target.mVRefundBtn = view;
    view.setOnClickListener(new TrainRefundClickListener(this, target));
  }

  /**
   * The click listeners stay attached to the views and still reference target after this runs.
   */
  @Override public void unbind(T target) {
    target.mVCancelBtn = null;
    target.mVPayBtn = null;
    target.mVRefundBtn = null;
  }
}
