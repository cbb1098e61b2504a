/*
 * Wires MCJiYuActivity's btn view to onClickBtn through a debouncing click listener; reset has
 * nothing to clear because no view is stored in a field.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MCJiYuActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.MCJiYuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so a layout without btn fails in the Finder lookup.
    view = finder.findRequiredView(source, R.id.btn, "method 'onClickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBtn();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
