/*
 * Binds UserInfoModifyActivity's views to its fields and attaches click listeners that lead to its
 * birthDate, setDefaultCost, addCard, reload and submit methods.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the views and the five click handlers of UserInfoModifyActivity.
 */
public class UserInfoModifyActivity$$ViewBinder<T extends UserInfoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, using the quoted description
    // in its message; castView casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.card_list, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.card_list, "field 'cardList'");
    view = finder.findRequiredView(source, R.id.user_info_error, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.user_info_error_text, "field 'errorText'");
    target.errorText = finder.castView(view, R.id.user_info_error_text, "field 'errorText'");
    // The birth date view is both stored in a field and given a click listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.birth_day, "field 'mBirthDay' and method 'birthDate'");
    target.mBirthDay = finder.castView(view, R.id.birth_day, "field 'mBirthDay'");
    view.setOnClickListener(new BirthDateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.default_cost_center, "field 'defaultCostCenter' and method 'setDefaultCost'");
    target.defaultCostCenter = finder.castView(view, R.id.default_cost_center, "field 'defaultCostCenter'");
    view.setOnClickListener(new DefaultCostClickListener(this, target));
    // These three views only get listeners and are not kept in fields, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.add_card, "method 'addCard'");
    view.setOnClickListener(new AddCardClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_info_reload, "method 'reload'");
    view.setOnClickListener(new ReloadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_info_submit, "method 'submit'");
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  /**
   * Clearing the fields drops the activity's references to the views; the click listeners stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.mUserName = null;
    target.cardList = null;
    target.errorView = null;
    target.errorText = null;
    target.mBirthDay = null;
    target.defaultCostCenter = null;
  }
}
