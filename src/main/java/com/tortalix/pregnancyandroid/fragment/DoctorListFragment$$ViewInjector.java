/*
 * Binds DoctorListFragment's list and empty-state views by ID on inject, and clears both
 * references on reset so the fragment holds no views from a layout that has been released.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class DoctorListFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.DoctorListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife reports if this required view cannot be
    // found.
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.ptrlv, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.vEmpty = view;
  }

  @Override public void reset(T target) {
    target.pullToRefreshListView = null;
    target.vEmpty = null;
  }
}
