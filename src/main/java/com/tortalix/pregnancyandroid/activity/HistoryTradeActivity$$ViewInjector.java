/*
 * Binds the trade history screen's views into the activity: inject looks up the title and left
 * action-bar TextViews and the pull-to-refresh list, casting each to its field, and sends
 * debounced clicks on the left action-bar area to onClickBack; reset nulls all three fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class HistoryTradeActivity$$ViewInjector<T extends HistoryTradeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
    // tvLeft gets no listener here; back clicks are taken on ll_action_left.
    view = finder.findRequiredView(source, R.id.tv_action_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_action_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.ptrlv, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
  }

  /**
   * Drops the references so the activity keeps no views after reset.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvLeft = null;
    target.pullToRefreshListView = null;
  }
}
