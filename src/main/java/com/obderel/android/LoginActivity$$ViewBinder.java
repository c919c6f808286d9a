/*
 * ButterKnife.bind in LoginActivity.onCreate reaches this binder. It looks up the views in source,
 * writes the two input fields into the target's package-visible fields and sets listener objects
 * on the login, customer service and apply buttons. Each listener is given the binder and the
 * target.
 */
package com.obderel.android;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the two input fields of LoginActivity and its three click handlers. The field and method
 * names in the descriptions must match the activity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its message names the
    // field or method in the description.
    view = finder.findRequiredView(source, R.id.login_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.login_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.login_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.login_button, "method 'doLogin'");
    // The listeners are set before bind returns, so the buttons work as soon as onCreate
    // continues.
    view.setOnClickListener(new LoginDoLoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_call_service, "method 'callService'");
    view.setOnClickListener(new LoginCallServiceClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_apply, "method 'toApplication'");
    view.setOnClickListener(new LoginToApplicationClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mUserName = null;
    target.mPassword = null;
  }
}
