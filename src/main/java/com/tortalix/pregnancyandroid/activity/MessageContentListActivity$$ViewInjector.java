/*
 * Binds the message list screen to its activity. inject requires the title text and the
 * pull-to-refresh list by id and casts the latter to PullToRefreshListView. Taps on the back area
 * go to onClickBack through a debounced listener. reset nulls the two fields but leaves that
 * listener on its view.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class MessageContentListActivity$$ViewInjector<T extends MessageContentListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.ptrlv = null;
  }
}
