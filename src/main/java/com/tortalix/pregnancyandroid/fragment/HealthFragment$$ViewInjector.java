/*
 * Wires HealthFragment's tiles. For each id it finds the required view in source, stores it in the
 * matching RelativeLayout field where one exists, and attaches a debouncing click listener that
 * calls the fragment's handler. rl_health_tx is stored without a listener. rl_health_input and
 * rl_fetal_heart get listeners but are stored in no field. reset nulls the nine stored fields.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HealthFragment$$ViewInjector<T extends HealthFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing-view error says which
    // binding failed.
    view = finder.findRequiredView(source, R.id.rl_health_jc, "field 'rl_health_jc' and method 'onClickMonitor'");
    target.rl_health_jc = finder.castView(view, R.id.rl_health_jc, "field 'rl_health_jc'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a fast double tap does not call the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // target is final so the anonymous listener can capture it. p0, the clicked view, is
        // unused.
        @Override public void doClick(View p0) {
          target.onClickMonitor();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_health_xy, "field 'rl_health_xy' and method 'onClickBP'");
    target.rl_health_xy = finder.castView(view, R.id.rl_health_xy, "field 'rl_health_xy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBP();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_health_xt, "field 'rl_health_xt' and method 'onClickBG'");
    target.rl_health_xt = finder.castView(view, R.id.rl_health_xt, "field 'rl_health_xt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBG();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_health_tz, "field 'rl_health_tz' and method 'onClickWT'");
    target.rl_health_tz = finder.castView(view, R.id.rl_health_tz, "field 'rl_health_tz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickWT();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_health_tw, "field 'rl_health_tw' and method 'onClickTMP'");
    target.rl_health_tw = finder.castView(view, R.id.rl_health_tw, "field 'rl_health_tw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTMP();
        }
      });
    // rl_health_tx is only stored. No click handler is bound to it here.
    view = finder.findRequiredView(source, R.id.rl_health_tx, "field 'rl_health_tx'");
    target.rl_health_tx = finder.castView(view, R.id.rl_health_tx, "field 'rl_health_tx'");
    view = finder.findRequiredView(source, R.id.rl_health_bs, "field 'rl_health_bs' and method 'onClickWalk'");
    target.rl_health_bs = finder.castView(view, R.id.rl_health_bs, "field 'rl_health_bs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickWalk();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_health_sm, "field 'rl_health_sm' and method 'onClickSleep'");
    target.rl_health_sm = finder.castView(view, R.id.rl_health_sm, "field 'rl_health_sm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSleep();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_health_zl, "field 'rl_health_zl' and method 'onClickStand'");
    target.rl_health_zl = finder.castView(view, R.id.rl_health_zl, "field 'rl_health_zl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickStand();
        }
      });
    // This is a method-only binding. The view is looked up and given a listener but kept in no
    // field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_health_input, "method 'onClickInput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickInput();
        }
      });
    // The same pattern is used for rl_fetal_heart, whose handler checks the login state itself.
    view = finder.findRequiredView(source, R.id.rl_fetal_heart, "method 'onClickFetalHeart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickFetalHeart();
        }
      });
  }

  /**
   * Clears each stored view reference. Listeners already set on the views are not removed here.
   */
  @Override public void reset(T target) {
    target.rl_health_jc = null;
    target.rl_health_xy = null;
    target.rl_health_xt = null;
    target.rl_health_tz = null;
    target.rl_health_tw = null;
    target.rl_health_tx = null;
    target.rl_health_bs = null;
    target.rl_health_sm = null;
    target.rl_health_zl = null;
  }
}
