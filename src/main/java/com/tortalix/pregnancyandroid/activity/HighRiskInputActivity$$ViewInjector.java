/*
 * Binds the high-risk input screen's views to the activity. inject finds each required view by id
 * in source and stores it in the matching field of target. It wires listeners so that typing in
 * the ID card field or the name field calls setBtnEnabled, the submit button calls onClickSubmit,
 * and the back area calls onClickBack. reset clears the four view fields. The ID card field also
 * receives a watcher of its own in the activity's init, so each edit there runs both.
 */
package com.tortalix.pregnancyandroid.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HighRiskInputActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HighRiskInputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // One lookup serves both the field and the text watcher, so the watcher is attached to the
    // same view stored in etIdCardNo.
    view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo' and method 'setBtnEnabled'");
    target.etIdCardNo = finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {
          // Runs on every change, so the submit button's enabled state follows the current
          // contents of both fields.
          target.setBtnEnabled();
        }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override public void afterTextChanged(Editable s) {
        }
      });
    // Same pattern as the ID card field: edits to the name field also re-evaluate the submit
    // button.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'setBtnEnabled'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0, 
          int p1, 
          int p2, 
          int p3) {
          target.setBtnEnabled();
        }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override public void afterTextChanged(Editable s) {
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener ignores a second click that arrives before its posted reset runs,
    // so a fast double tap calls onClickSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClickSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClickBack();
        }
      });
  }

  /**
   * Only the fields are cleared; the text watchers and click listeners remain attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.etIdCardNo = null;
    target.etName = null;
    target.btnSubmit = null;
  }
}
