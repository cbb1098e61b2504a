/*
 * Binds DiaryListFragment's two injected views: inject finds the required views with IDs ptrlv and
 * fl in source, casts them and assigns them, and reset sets both back to null.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class DiaryListFragment$$ViewInjector<T extends DiaryListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
