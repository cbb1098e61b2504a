/*
 * Binds StartInquiryActivity's views by ID: inject looks up each required view, casts it into the
 * matching field, and attaches click listeners that call onClickRight, onClickBack and
 * onClickPerson. reset nulls the four view fields. inject must run after the layout is in place,
 * because a required view that is missing makes the lookup fail, and the quoted description names
 * the field or method in that failure.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class StartInquiryActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.StartInquiryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // One lookup serves both the field and the click listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickRight'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // DebouncingOnClickListener lets through only the first of quick repeated taps, so a fast
    // double tap does not reach the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inquiry_person, "field 'tvInquiryPerson'");
    target.tvInquiryPerson = finder.castView(view, R.id.tv_inquiry_person, "field 'tvInquiryPerson'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_inquiry_person, "method 'onClickPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPerson();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.tvInquiryPerson = null;
    target.etContent = null;
  }
}
