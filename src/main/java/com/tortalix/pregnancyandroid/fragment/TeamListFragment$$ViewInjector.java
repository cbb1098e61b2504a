/*
 * Binds the team list fragment's three view fields to views in its inflated layout, and clears
 * them again. inject looks up each id, failing if the view is absent, then casts it to the field's
 * type. reset nulls the same fields.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class TeamListFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.TeamListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
    target.vEmpty = view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  /**
   * Nulls exactly the three fields that inject set, so the fragment keeps no view references
   * afterwards.
   */
  @Override public void reset(T target) {
    target.pullToRefreshListView = null;
    target.vEmpty = null;
    target.tvTips = null;
  }
}
