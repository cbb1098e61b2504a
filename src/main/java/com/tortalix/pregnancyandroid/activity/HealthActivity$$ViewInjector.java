/*
 * Binds HealthActivity's title TextView from tv_action_title and makes the left action area call
 * onClickBack through a DebouncingOnClickListener; reset clears only the title, because the back
 * area is not kept in a field.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HealthActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HealthActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // findRequiredView throws with this description if the layout lacks the id.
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
  }
}
