/*
 * Binds the title TextView of a YanDuReportActivity and wires three clickable areas by id: the
 * left action area to onClickBack and the two report rows to onClickJCBG and onClickJYBG, each
 * through a listener that ignores rapid repeats.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class YanDuReportActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.YanDuReportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
    // The two report rows are only listened to, never stored, so reset clears just the title
    // field.
    view = finder.findRequiredView(source, R.id.rl_jcbg, "method 'onClickJCBG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickJCBG();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jybg, "method 'onClickJYBG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickJYBG();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
  }
}
