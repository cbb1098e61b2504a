/*
 * Binds MCMomentListActivity's title text view into its field and routes clicks on ll_action_left
 * to onClickBack through a debouncing listener; reset nulls tvActionTitle, the only field it set.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MCMomentListActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.MCMomentListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The back area is bound only for its click, so no field holds it and reset has nothing more
    // to clear.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
  }
}
