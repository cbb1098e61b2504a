/*
 * Binds ChildrenInfoActivity's title, save label, list and empty view into its fields and wires
 * three debounced clicks. The save label goes to onClickSave, the back area to onClickBack and the
 * add button to onClickBtn. reset clears the four fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class ChildrenInfoActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.ChildrenInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickSave'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSave();
        }
      });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // The empty view is stored as a plain View, so it needs no cast.
    target.empty = view;
    // The back area and the add button are looked up only to attach clicks, so neither has a field
    // to clear in reset.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClickBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtn();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.lv = null;
    target.empty = null;
  }
}
