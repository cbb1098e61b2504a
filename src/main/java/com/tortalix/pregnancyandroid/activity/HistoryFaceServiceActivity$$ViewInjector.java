/*
 * Binds the history screen's views into the activity: inject looks up the title TextView and the
 * pull-to-refresh list by id, casting each to its field's type, and routes debounced clicks on the
 * left action-bar area to onClickBack; reset nulls both view fields so the activity holds no stale
 * views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class HistoryFaceServiceActivity$$ViewInjector<T extends HistoryFaceServiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.ptrlv, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so a fast double tap does not call
    // onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.pullToRefreshListView = null;
  }
}
