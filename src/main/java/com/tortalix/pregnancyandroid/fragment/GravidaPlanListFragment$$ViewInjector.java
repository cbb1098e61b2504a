/*
 * Binds the fragment's ptrlv and fl fields to the required views with those ids in source during
 * injection, and sets both fields back to null on reset.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class GravidaPlanListFragment$$ViewInjector<T extends GravidaPlanListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is put into the error raised when no view with this id exists in
    // source.
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
    target.fl = null;
  }
}
