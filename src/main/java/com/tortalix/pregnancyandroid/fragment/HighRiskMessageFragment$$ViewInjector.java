/*
 * Binds the fragment's single field, ptrlv, to the required view with that id in source during
 * injection, and sets it back to null on reset.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class HighRiskMessageFragment$$ViewInjector<T extends HighRiskMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
  }
}
