/*
 * Binds the join screen's views to the activity. inject finds each required view by id in source
 * and casts it into target's fields. It attaches debounced click listeners so the submit button
 * calls onClickSubmit and the back area calls onClickBack. reset sets the six view fields back to
 * null and leaves the click listeners on the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HighRiskJoinActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HighRiskJoinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The submit button is both stored in its field and given its listener from the same lookup.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClickSubmit();
        }
      });
    // The checkbox, the agreement text and the two layouts are bound as fields only; the activity
    // reads or toggles them itself.
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view = finder.findRequiredView(source, R.id.ll_join, "field 'llJoin'");
    target.llJoin = finder.castView(view, R.id.ll_join, "field 'llJoin'");
    view = finder.findRequiredView(source, R.id.ll_joined, "field 'llJoined'");
    target.llJoined = finder.castView(view, R.id.ll_joined, "field 'llJoined'");
    // The back area is looked up only to attach onClickBack and is not stored in any field.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClickBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.btnSubmit = null;
    target.cb = null;
    target.tvXieyi = null;
    target.llJoin = null;
    target.llJoined = null;
  }
}
