/*
 * Butter Knife binder. bind looks up the button row and the approve and reject buttons in source,
 * stores the row on the target and attaches a click listener object to each button; unbind clears
 * only the row field. findRequiredView throws if an id is missing from the layout, naming the
 * quoted field or method in its message.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the button row of ApprovalDetailActivity and its approve and reject clicks.
 */
public class ApprovalDetailActivity$$ViewBinder<T extends ApprovalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'mLayoutBtnLayout'");
    target.mLayoutBtnLayout = view;
    view = finder.findRequiredView(source, R.id.approve_btn, "method 'approve'");
    view.setOnClickListener(new ApprovalDetailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reject_btn, "method 'reject'");
    view.setOnClickListener(new ApprovalRejectClick(this, target));
  }

  @Override public void unbind(T target) {
    target.mLayoutBtnLayout = null;
  }
}
