/*
 * Binds the fetal movement screen's views and click handlers: inject looks up each view in the
 * source by resource id, casts it into the matching field of the target, and attaches debounced
 * click listeners that call the target's handler methods; reset clears the view fields afterwards.
 * The text passed with each lookup names the field or method, so a failed lookup can report which
 * binding it was for.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * The type parameter lets one injector fill the screen class or any subclass, since only its
 * package-visible fields and methods are touched.
 */
public class MCMovementActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.MCMovementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    // One lookup serves two bindings here: the view fills rlCount and also gets the click
    // listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rlCount' and method 'onClickCount'");
    target.rlCount = finder.castView(view, R.id.rl_count, "field 'rlCount'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so one tap calls
    // onClickCount once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCount();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onClickStart'");
    target.rlStart = finder.castView(view, R.id.rl_start, "field 'rlStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickStart();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClickStop'");
    target.btnStop = finder.castView(view, R.id.btn_stop, "field 'btnStop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickStop();
        }
      });
    // The back area is bound only for its click, so no field holds it and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
  }

  /**
   * Nulls each injected field so the target stops holding its views; the listeners set in inject
   * are not removed.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.ptrlv = null;
    target.empty = null;
    target.tvTime = null;
    target.tvCount = null;
    target.rlCount = null;
    target.rlStart = null;
    target.btnStop = null;
  }
}
