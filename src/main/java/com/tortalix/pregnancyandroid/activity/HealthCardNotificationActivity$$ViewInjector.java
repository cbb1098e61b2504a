/*
 * Binds the back area, title and content text views of HealthCardNotificationActivity to its
 * fields, and routes a tap on the back area to the target's no-argument onClick. reset nulls the
 * three fields again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HealthCardNotificationActivity$$ViewInjector<T extends HealthCardNotificationActivity> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // The back area is both stored as a field and given a debounced listener. The clicked view is
    // not passed on to onClick.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvContent = null;
  }
}
