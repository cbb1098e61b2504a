/*
 * Binds MainActivity's annotated views and click handlers to the inflated layout. inject() looks
 * up each required view by id through the given Finder and stores the message icon in ivMessage.
 * It gives each of the five tab layouts a debouncing listener that forwards to onClickTab, and it
 * collects the same five layouts into lls. reset() clears both fields again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    // All five tab views get an identical listener, so onClickTab must tell the tabs apart by
    // comparing the clicked view with the entries of lls.
    view = finder.findRequiredView(source, R.id.ll_home, "method 'onClickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_community, "method 'onClickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mc, "method 'onClickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onClickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_my, "method 'onClickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTab(p0);
        }
      });
    // The order here (home, community, mc, message, my) sets each tab's index in lls, which
    // MainActivity uses to index its fragments array and to choose the login and splash rules.
    target.lls = ButterKnife.Finder.listOf(
        (LinearLayout) finder.findRequiredView(source, R.id.ll_home, "field 'lls'"),
        (LinearLayout) finder.findRequiredView(source, R.id.ll_community, "field 'lls'"),
        (LinearLayout) finder.findRequiredView(source, R.id.ll_mc, "field 'lls'"),
        (LinearLayout) finder.findRequiredView(source, R.id.ll_message, "field 'lls'"),
        (LinearLayout) finder.findRequiredView(source, R.id.ll_my, "field 'lls'")
    );
  }

  /**
   * Only the two fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.ivMessage = null;
    target.lls = null;
  }
}
