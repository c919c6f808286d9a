/*
 * bind finds the type spinner and the number field by id, casts each to its field's type, and
 * attaches UserAddCardSaveClickListener to the save button. unbind clears the two fields only.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the views and the save handler of UserAddCardActivity.
 */
public class UserAddCardActivity$$ViewBinder<T extends UserAddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_type, "field 'mCardType'");
    // castView fails with the description if the view's type does not match the field.
    target.mCardType = finder.castView(view, R.id.card_type, "field 'mCardType'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumber'");
    target.mCardNumber = finder.castView(view, R.id.card_number, "field 'mCardNumber'");
    // The save button has no field, so unbind has nothing to clear for it and its listener stays
    // attached.
    view = finder.findRequiredView(source, R.id.save_card, "method 'saveCard'");
    view.setOnClickListener(new UserAddCardSaveClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mCardType = null;
    target.mCardNumber = null;
  }
}
