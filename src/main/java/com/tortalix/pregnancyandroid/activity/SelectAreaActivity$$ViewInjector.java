/*
 * Binds the area-picker's title and list views into the target activity's fields and routes the
 * back area's click to its onClick handler. reset nulls the two bound fields afterwards.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * Method injector for {@link SelectAreaActivity}. Do not modify!
 */
public class SelectAreaActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.SelectAreaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The back area is only clicked, never stored, so reset clears just the title and list fields.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.lv = null;
  }
}
