/*
 * Binds the baby-entry screen's views to the target activity's fields and sends two clicks to its
 * handlers. inject finds each required view by id in the source, casts it into the matching field,
 * and wraps click handling in ButterKnife's debouncing listener so rapid repeat taps are dropped.
 * reset sets the same three fields back to null.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * Method injector for {@link SaveBabiesActivity}. Do not modify!
 */
public class SaveBabiesActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.SaveBabiesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickSave'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // The save button is both kept as a field and wired to onClickSave, so one lookup serves both.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSave();
        }
      });
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'lv'");
    target.lv = finder.castView(view, R.id.ptrlv, "field 'lv'");
    // The back area is looked up only to attach its click, so no field holds it and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.lv = null;
  }
}
