/*
 * ButterKnife injector for AdvertisementMessageFragment: inject binds the pull-to-refresh list
 * view by its resource ID, failing through findRequiredView if it is absent, and reset clears the
 * field.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class AdvertisementMessageFragment$$ViewInjector<T extends AdvertisementMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
  }
}
