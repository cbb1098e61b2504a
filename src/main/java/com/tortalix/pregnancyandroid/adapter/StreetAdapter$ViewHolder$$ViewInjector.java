/*
 * Binds the single TextView field tvOrgName of a StreetAdapter row holder to the tv_org_name view
 * of an inflated row; reset sets it back to null.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class StreetAdapter$ViewHolder$$ViewInjector<T extends StreetAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tv_org_name, "field 'tvOrgName'");
  }

  @Override public void reset(T target) {
    target.tvOrgName = null;
  }
}
