/*
 * Finds SelfRecordActivity's title TextView and ListView in the source and assigns them to its
 * fields. Clicks on the back area are routed to onClickBack through a debouncing listener.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class SelfRecordActivity$$ViewInjector<T extends SelfRecordActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickBack();
      }
    });
  }

  /**
   * Nulls the two view fields; the back listener is left attached.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.lv = null;
  }
}
