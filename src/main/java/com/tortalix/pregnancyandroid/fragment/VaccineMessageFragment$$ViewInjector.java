/*
 * Binds the vaccine notification fragment's pull-to-refresh list to R.id.ptrlv, failing if it is
 * absent, and nulls it on reset.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class VaccineMessageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.VaccineMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
  }
}
