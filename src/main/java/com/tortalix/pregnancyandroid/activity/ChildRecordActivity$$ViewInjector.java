/*
 * Binds ChildRecordActivity's title and list views into its fields and sends debounced clicks on
 * the back area to onClickBack. reset clears the two fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class ChildRecordActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.ChildRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The back area is looked up only to attach the click, so it has no field and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.lv = null;
  }
}
