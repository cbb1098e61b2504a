/*
 * Looks up the required pull-to-refresh list by id and casts it into the fragment's ptrlv field on
 * inject; reset sets that field back to null.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class MonitorFHMessageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.MonitorFHMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
  }
}
