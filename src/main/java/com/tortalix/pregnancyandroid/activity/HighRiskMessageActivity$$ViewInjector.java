/*
 * Wires the title TextView and the left action-bar area of the high-risk message screen into the
 * activity: inject stores the title view and routes debounced left-area clicks to onClick, and
 * reset drops the title reference.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HighRiskMessageActivity$$ViewInjector<T extends HighRiskMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // Required lookup: a layout without this id makes injection fail.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
  }
}
