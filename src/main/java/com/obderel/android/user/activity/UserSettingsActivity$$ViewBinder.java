/*
 * Binds UserSettingsActivity's views by resource id. Four fields receive their views, and five
 * views get debounced click handlers that call the matching activity methods. bind must run before
 * the fields are used, and unbind clears only the four fields.
 */
package com.obderel.android.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obderel.android.R;

public class UserSettingsActivity$$ViewBinder<T extends UserSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.version_text, "field 'mTvVersionText'");
    target.mTvVersionText = finder.castView(view, R.id.version_text, "field 'mTvVersionText'");
    view = finder.findRequiredView(source, R.id.current_language, "field 'mTvCurrentLanguage'");
    target.mTvCurrentLanguage = finder.castView(view, R.id.current_language, "field 'mTvCurrentLanguage'");
    view = finder.findRequiredView(source, R.id.update_version, "field 'mTvUpdateVersion'");
    target.mTvUpdateVersion = finder.castView(view, R.id.update_version, "field 'mTvUpdateVersion'");
    // download_pic is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.download_pic, "field 'downloadBtn' and method 'onDownLoadPic'");
    target.downloadBtn = finder.castView(view, R.id.download_pic, "field 'downloadBtn'");
    // Debouncing drops rapid repeat taps, so a quick double tap calls onDownLoadPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDownLoadPic();
      }
    });
    // The remaining ids only get click handlers and assign no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.back_setting, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.update, "method 'checkUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.select_language, "method 'changeLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeLanguage();
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTvVersionText = null;
    target.mTvCurrentLanguage = null;
    target.mTvUpdateVersion = null;
    target.downloadBtn = null;
  }
}
