/*
 * Binds KnowledgeMessageActivity's back area and title view by resource ID and attaches a
 * debouncing click listener to the back area that calls onClickBack. reset nulls both fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class KnowledgeMessageActivity$$ViewInjector<T extends KnowledgeMessageActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view fills llActionLeft and receives the listener, so the listener has to be
    // attached before view is reassigned to the title view.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClickBack'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
  }

  public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
  }
}
