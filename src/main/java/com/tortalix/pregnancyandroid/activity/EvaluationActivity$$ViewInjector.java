/*
 * Connects EvaluationActivity's layout views to its fields and click handlers. inject looks up
 * each ID in source, stores five of the views in the target's fields, and attaches four debounced
 * listeners that forward clicks to the target's handler methods. reset sets the same five fields
 * back to null. The description passed with each lookup names the field or method involved, and it
 * appears in the error raised when a required view is absent.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class EvaluationActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.EvaluationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mLJWebView'");
    target.mLJWebView = finder.castView(view, R.id.webView, "field 'mLJWebView'");
    // One view serves as both the tvActionLeft field and the source of the close handler. The
    // listener is therefore set on the found view rather than on the cast field.
    view = finder.findRequiredView(source, R.id.tv_action_left, "field 'tvActionLeft' and method 'onClickClose'");
    target.tvActionLeft = finder.castView(view, R.id.tv_action_left, "field 'tvActionLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickClose();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight' and method 'onClickShare'");
    target.ivActionRight = finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickShare();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickMyEvaluation'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickMyEvaluation();
        }
      });
    // iv_action_left is only wired to onClickBack and no field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.mLJWebView = null;
    target.tvActionLeft = null;
    target.tvActionTitle = null;
    target.ivActionRight = null;
    target.tvActionRight = null;
  }
}
