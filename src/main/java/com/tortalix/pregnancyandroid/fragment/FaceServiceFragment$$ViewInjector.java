/*
 * Finds the required ptrlv view and assigns it to FaceServiceFragment's pullToRefreshListView on
 * inject; reset nulls that field so the fragment keeps no reference to a destroyed view.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class FaceServiceFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.FaceServiceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.ptrlv, "field 'pullToRefreshListView'");
  }

  @Override public void reset(T target) {
    target.pullToRefreshListView = null;
  }
}
