/*
 * Binds FetalHeartUsageHelpActivity's title view to its field and makes the back area call
 * onClick, which finishes the activity; reset clears only the title field.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FetalHeartUsageHelpActivity$$ViewInjector<T extends FetalHeartUsageHelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is not passed on, since onClick takes no argument.
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
  }
}
