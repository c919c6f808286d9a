/*
 * Connects OrderResultActivity to its layout for ButterKnife: bind looks up each view by id,
 * stores it in the matching activity field and attaches listeners to six clickable views, and
 * unbind nulls the stored fields again. bind must run after the activity's layout is set, because
 * every lookup goes through that layout.
 */
package com.obderel.android.common;

import android.view.View;

import butterknife.ButterKnife;

import com.obderel.android.R;

/**
 * Binds the views of OrderResultActivity and its six click handlers. The field names in the
 * descriptions must match the activity.
 */
public class OrderResultActivity$$ViewBinder<T extends OrderResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws with this description when the layout lacks the id, so
    // a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // castView turns the plain View into the field's type, LoadStateView here; a different widget
    // under this id fails at the cast.
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    // The three layout containers are kept as plain View, so they need no cast.
    target.loadingLayout = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.payWayLayout = finder.findRequiredView(source, R.id.pay_way_layout, "field 'payWayLayout'");
    target.errorLayout = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorTextView'");
    target.errorTextView = finder.castView(view, R.id.error_text, "field 'errorTextView'");
    view = finder.findRequiredView(source, R.id.order_no_text, "field 'orderNoText'");
    target.orderNoText = finder.castView(view, R.id.order_no_text, "field 'orderNoText'");
    view = finder.findRequiredView(source, R.id.amount_text, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.amount_text, "field 'amountText'");
    view = finder.findRequiredView(source, R.id.pay_state_text, "field 'payStateText'");
    target.payStateText = finder.castView(view, R.id.pay_state_text, "field 'payStateText'");
    // The view is stored and given a listener at once; the listener is built from this binder and
    // the activity, and the description pairs the view with doCorpAdvancePay.
    view = finder.findRequiredView(source, R.id.corp_pay_advance, "field 'corpPayAdvanceView' and method 'doCorpAdvancePay'");
    target.corpPayAdvanceView = view;
    view.setOnClickListener(new CorpAdvancePayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.corp_pay_credit, "field 'corpPayCreditView' and method 'doCorpCreditPay'");
    target.corpPayCreditView = view;
    view.setOnClickListener(new CorpCreditPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.alipay_view, "field 'alipayView' and method 'doALiPay'");
    target.alipayView = view;
    view.setOnClickListener(new AlipayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reload_button, "field 'reloadButton' and method 'reloadPayType'");
    target.reloadButton = view;
    view.setOnClickListener(new ReloadPayTypeClickListener(this, target));
    // The home and detail buttons get a listener but no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.home_button, "method 'toHomePage'");
    view.setOnClickListener(new HomePageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.order_detail_button, "method 'toOrderDetail'");
    view.setOnClickListener(new OrderDetailClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    // Once these are null, activity code that touches the view fields must not run.
    target.loadingView = null;
    target.loadingLayout = null;
    target.payWayLayout = null;
    target.errorLayout = null;
    target.errorTextView = null;
    target.orderNoText = null;
    target.amountText = null;
    target.payStateText = null;
    target.corpPayAdvanceView = null;
    target.corpPayCreditView = null;
    target.alipayView = null;
    target.reloadButton = null;
  }
}
