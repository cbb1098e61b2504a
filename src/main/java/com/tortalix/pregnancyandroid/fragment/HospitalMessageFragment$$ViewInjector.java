/*
 * Binds the single pull-to-refresh list of HospitalMessageFragment into its ptrlv field during
 * inject. reset sets that field back to null, so the fragment keeps no reference to a released
 * view.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class HospitalMessageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.HospitalMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
  }
}
