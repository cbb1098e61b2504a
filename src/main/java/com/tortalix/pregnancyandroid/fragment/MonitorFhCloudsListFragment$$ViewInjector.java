/*
 * Binds the cloud list fragment's pull-to-refresh list and its empty-view layout, and wires the
 * btn_go button to the fragment's onClickBtnGo. Each id is looked up as required, and the button
 * gets a DebouncingOnClickListener, which drops repeat taps arriving in quick succession. reset
 * clears only the two view fields and leaves the button's listener in place.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class MonitorFhCloudsListFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.MonitorFhCloudsListFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.ptrlv, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rlEmptyView'");
    target.rlEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'rlEmptyView'");
    view = finder.findRequiredView(source, R.id.btn_go, "method 'onClickBtnGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBtnGo();
      }
    });
  }

  @Override public void reset(T target) {
    target.pullToRefreshListView = null;
    target.rlEmptyView = null;
  }
}
