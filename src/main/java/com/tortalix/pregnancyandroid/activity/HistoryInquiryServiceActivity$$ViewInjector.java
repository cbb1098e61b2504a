/*
 * Binds the inquiry history screen's views into the activity: inject looks up the title TextView,
 * the empty-state RelativeLayout (field continer) and the pull-to-refresh list by id, and attaches
 * debounced click listeners that call onClickBack for the left action-bar area and onClickBtnGo
 * for btn_go. reset nulls the three view fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class HistoryInquiryServiceActivity$$ViewInjector<T extends HistoryInquiryServiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // rl_empty_view is stored in continer; the activity later hands it to the list as its empty
    // view.
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'continer'");
    target.continer = finder.castView(view, R.id.rl_empty_view, "field 'continer'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
    // Each click target is required too, so a layout missing btn_go makes inject fail.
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
    target.tvActionTitle = null;
    target.continer = null;
    target.ptrlv = null;
  }
}
