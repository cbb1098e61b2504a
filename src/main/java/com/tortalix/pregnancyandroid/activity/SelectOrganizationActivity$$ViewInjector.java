/*
 * Binds SelectOrganizationActivity's title TextView and ListView into its fields and routes clicks
 * on the left action area to onClickBack.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class SelectOrganizationActivity$$ViewInjector<T extends SelectOrganizationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    // This view is not kept in a field and only gets a listener. DebouncingOnClickListener ignores
    // further clicks until the current one has been dispatched.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
  }

  /**
   * Only the two fields are cleared; the back listener stays on its view.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.lv = null;
  }
}
