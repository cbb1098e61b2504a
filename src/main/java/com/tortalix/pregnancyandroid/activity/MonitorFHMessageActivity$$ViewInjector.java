/*
 * Binds MonitorFHMessageActivity's title view into tvActionTitle and routes taps on the back area
 * through a debouncing listener to onClickBack, and reset clears the title field again. inject
 * fails if either id is missing from source.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MonitorFHMessageActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.MonitorFHMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The back area is wired only for clicks and kept in no field, so reset skips it.
    view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
  }
}
