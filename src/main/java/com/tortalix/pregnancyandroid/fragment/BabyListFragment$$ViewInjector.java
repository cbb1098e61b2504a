/*
 * ButterKnife injector for BabyListFragment: inject binds the pull-to-refresh list and the fl
 * FrameLayout by resource ID, with findRequiredView failing if either is missing, and reset sets
 * both fields back to null.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class BabyListFragment$$ViewInjector<T extends BabyListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
