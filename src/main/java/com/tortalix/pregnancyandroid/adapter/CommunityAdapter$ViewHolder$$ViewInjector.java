/*
 * Binds the single organization-name view of CommunityAdapter.ViewHolder by id and clears it on
 * reset.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class CommunityAdapter$ViewHolder$$ViewInjector<T extends CommunityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with this description if the row has no tv_org_name view.
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tv_org_name, "field 'tvOrgName'");
  }

  @Override public void reset(T target) {
    target.tvOrgName = null;
  }
}
