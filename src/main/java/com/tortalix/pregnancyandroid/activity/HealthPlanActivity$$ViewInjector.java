/*
 * Binds the health plan screen's views to the activity. inject looks up each required view by id
 * in source and casts it into the matching field of target. It also attaches a debounced click
 * listener to the back area that calls onClickBack, and reset nulls the fields. findRequiredView
 * throws when an id is absent, so the layout must already be set when inject runs.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HealthPlanActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HealthPlanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
    // The back area has no field. Only its listener is kept, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClickBack();
        }
      });
  }

  /**
   * Clears only the four view fields; the listener stays on the back view.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.rg = null;
    target.vp = null;
    target.hsv = null;
  }
}
