/*
 * Binds the monitor screen's views and click handlers onto a FetalHeartMonitorActivity and later
 * clears them. inject looks up each required view in the source and casts it into the matching
 * target field. For the start, FM, title-bar right and back controls, it also attaches a
 * debouncing listener that forwards to the target's handler method. reset nulls the same fields so
 * the activity no longer holds the views. inject must run once the layout exists, because every
 * lookup here is a required one and ButterKnife throws when a view id is absent.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FetalHeartMonitorActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.FetalHeartMonitorActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
    // The same view serves as field tvRight and as the click source, so the listener is set on it
    // right after the cast.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = finder.castView(view, R.id.tv_action_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fh_bpm, "field 'tvFhBpm'");
    target.tvFhBpm = finder.castView(view, R.id.tv_fh_bpm, "field 'tvFhBpm'");
    view = finder.findRequiredView(source, R.id.tv_fm_count, "field 'tvFmCount'");
    target.tvFmCount = finder.castView(view, R.id.tv_fm_count, "field 'tvFmCount'");
    view = finder.findRequiredView(source, R.id.ch, "field 'ch'");
    target.ch = finder.castView(view, R.id.ch, "field 'ch'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClickStart'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickStart();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fm, "field 'btnFm' and method 'onClickFM'");
    target.btnFm = finder.castView(view, R.id.btn_fm, "field 'btnFm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickFM();
      }
    });
    view = finder.findRequiredView(source, R.id.lc_fh, "field 'lcFh'");
    target.lcFh = finder.castView(view, R.id.lc_fh, "field 'lcFh'");
    view = finder.findRequiredView(source, R.id.lc_toco, "field 'lcToco'");
    target.lcToco = finder.castView(view, R.id.lc_toco, "field 'lcToco'");
    view = finder.findRequiredView(source, R.id.tv_monitoring, "field 'tvMonitoring'");
    target.tvMonitoring = finder.castView(view, R.id.tv_monitoring, "field 'tvMonitoring'");
    // Only a click handler is bound for this id, with no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
  }

  /**
   * Nulls exactly the ten fields inject assigned; the click listeners stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.tvFhBpm = null;
    target.tvFmCount = null;
    target.ch = null;
    target.btnStart = null;
    target.btnFm = null;
    target.lcFh = null;
    target.lcToco = null;
    target.tvMonitoring = null;
  }
}
