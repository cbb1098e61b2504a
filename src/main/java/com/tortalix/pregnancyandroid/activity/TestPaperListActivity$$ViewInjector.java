/*
 * Binds the test paper list screen's title, info icon, tips text, pull-to-refresh list and empty
 * view into a TestPaperListActivity, and routes the back, add and info clicks to its handlers.
 * Every id is required, so a layout that lacks one makes inject fail, naming the field or method.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class TestPaperListActivity$$ViewInjector<T extends TestPaperListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The info icon is stored as a field and also given a click listener, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight' and method 'onClickRight'");
    target.ivActionRight = finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRight();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // empty is a plain View and needs no cast; the activity later installs it as the list's empty
    // view.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClickAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAdd();
        }
      });
  }

  /**
   * Clears the five view fields; the back and add controls were never stored.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.ivActionRight = null;
    target.tvTips = null;
    target.ptrlv = null;
    target.empty = null;
  }
}
