/*
 * Connects the views of a manual-input screen to their fields on the target and hooks two tap
 * handlers to it, and `reset` clears those fields again. `inject` looks up each view in `source`
 * by resource id and casts it into the matching field of `target`. The title-bar right view both
 * fills `tvRight` and triggers `onClickSave`, and the left container triggers only `onClickBack`.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class ManualInputActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.ManualInputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout missing any of these ids makes the finder fail, using the
    // quoted description as the message, before the later fields are bound.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
    // One lookup serves two bindings, so the listener below is attached to this same view before
    // `view` is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvRight' and method 'onClickSave'");
    target.tvRight = finder.castView(view, R.id.tv_action_right, "field 'tvRight'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on save
    // does not start two saves.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSave();
        }
      });
    view = finder.findRequiredView(source, R.id.manual_gy, "field 'manual_gy'");
    target.manual_gy = finder.castView(view, R.id.manual_gy, "field 'manual_gy'");
    view = finder.findRequiredView(source, R.id.manual_dy, "field 'manual_dy'");
    target.manual_dy = finder.castView(view, R.id.manual_dy, "field 'manual_dy'");
    view = finder.findRequiredView(source, R.id.manual_mb, "field 'manual_mb'");
    target.manual_mb = finder.castView(view, R.id.manual_mb, "field 'manual_mb'");
    view = finder.findRequiredView(source, R.id.manual_xt, "field 'manual_xt'");
    target.manual_xt = finder.castView(view, R.id.manual_xt, "field 'manual_xt'");
    view = finder.findRequiredView(source, R.id.manual_tz, "field 'manual_tz'");
    target.manual_tz = finder.castView(view, R.id.manual_tz, "field 'manual_tz'");
    view = finder.findRequiredView(source, R.id.manual_tw, "field 'manual_tw'");
    target.manual_tw = finder.castView(view, R.id.manual_tw, "field 'manual_tw'");
    view = finder.findRequiredView(source, R.id.manual_nt, "field 'manual_nt'");
    target.manual_nt = finder.castView(view, R.id.manual_nt, "field 'manual_nt'");
    view = finder.findRequiredView(source, R.id.manual_bs, "field 'manual_bs'");
    target.manual_bs = finder.castView(view, R.id.manual_bs, "field 'manual_bs'");
    view = finder.findRequiredView(source, R.id.manual_sm, "field 'manual_sm'");
    target.manual_sm = finder.castView(view, R.id.manual_sm, "field 'manual_sm'");
    view = finder.findRequiredView(source, R.id.manual_zl, "field 'manual_zl'");
    target.manual_zl = finder.castView(view, R.id.manual_zl, "field 'manual_zl'");
    // This container has a click binding but no field, which is why `reset` has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in `inject` stay on their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.manual_gy = null;
    target.manual_dy = null;
    target.manual_mb = null;
    target.manual_xt = null;
    target.manual_tz = null;
    target.manual_tw = null;
    target.manual_nt = null;
    target.manual_bs = null;
    target.manual_sm = null;
    target.manual_zl = null;
  }
}
