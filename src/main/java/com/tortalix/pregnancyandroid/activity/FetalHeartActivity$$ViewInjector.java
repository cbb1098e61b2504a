/*
 * Binds the title and right action views of a FetalHeartActivity and wires its six tap targets.
 * Each click listener calls one no-argument method on the activity, dropping the tapped view.
 * reset clears only the two title fields and the two last-record fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FetalHeartActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.FetalHeartActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The right action view both fills tvActionRight and opens the history screen through
    // onClickRight.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickRight'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickRight();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_last_time_date, "field 'tvLastTimeDate'");
    target.tvLastTimeDate = finder.castView(view, R.id.tv_last_time_date, "field 'tvLastTimeDate'");
    view = finder.findRequiredView(source, R.id.tv_last_time, "field 'tvLastTime'");
    target.tvLastTime = finder.castView(view, R.id.tv_last_time, "field 'tvLastTime'");
    // The back, Bluetooth, suggestion, help and encyclopedia views get only click listeners. No
    // fields are kept for them, and each maps to its own handler.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBack();
        }
      });
    // Tapping the Bluetooth icon runs onClickConnect, which checks the pregnancy state before any
    // Bluetooth work.
    view = finder.findRequiredView(source, R.id.iv_bluetooth, "method 'onClickConnect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickConnect();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_usage_suggestion, "method 'onClickSuggestion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSuggestion();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_usage_help, "method 'onClickHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickHelp();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pedia, "method 'onClickPedia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPedia();
        }
      });
  }

  /**
   * Listeners set in inject remain attached; only field references are cleared.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.tvLastTimeDate = null;
    target.tvLastTime = null;
  }
}
