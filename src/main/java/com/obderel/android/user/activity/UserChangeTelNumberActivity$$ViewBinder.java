/*
 * bind casts the old-number text, the new-number and code fields and the code button to the
 * activity's types. It wires GetCodeClickListener to the code button and
 * ChangeTelNumberSubmitClickListener to the submit button. unbind clears the four fields and
 * leaves both listeners on their views.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the views and the two click handlers of UserChangeTelNumberActivity.
 */
public class UserChangeTelNumberActivity$$ViewBinder<T extends UserChangeTelNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_tel_number, "field 'mOldNumber'");
    // castView fails with the description if the view is not of the field's type.
    target.mOldNumber = finder.castView(view, R.id.old_tel_number, "field 'mOldNumber'");
    view = finder.findRequiredView(source, R.id.new_tel_number, "field 'mNewNumber'");
    target.mNewNumber = finder.castView(view, R.id.new_tel_number, "field 'mNewNumber'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.verification_code, "field 'mCode'");
    // The code button is both stored in a field and given a click handler; the submit button below
    // only gets a handler.
    view = finder.findRequiredView(source, R.id.get_code, "field 'mPaperBtnGetCode' and method 'getCode'");
    target.mPaperBtnGetCode = finder.castView(view, R.id.get_code, "field 'mPaperBtnGetCode'");
    view.setOnClickListener(new GetCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.change_tel_submit, "method 'submit'");
    view.setOnClickListener(new ChangeTelNumberSubmitClickListener(this, target));
  }

  /**
   * Both click listeners stay attached and still reference target after this runs.
   */
  @Override public void unbind(T target) {
    target.mOldNumber = null;
    target.mNewNumber = null;
    target.mCode = null;
    target.mPaperBtnGetCode = null;
  }
}
