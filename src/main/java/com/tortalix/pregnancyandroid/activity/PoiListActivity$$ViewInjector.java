/*
 * Binds PoiListActivity's title TextView and ListView into its fields and wires the back area to
 * its no-argument onClick; reset clears only those two fields and leaves the click listener on the
 * view.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class PoiListActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.PoiListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The back area is looked up only to attach a listener, so it gets no field;
    // DebouncingOnClickListener filters rapid repeat taps before calling onClick.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
