/*
 * Binds the four views that DoctorDetailActivity keeps in fields and wires its back and buy click
 * handlers. inject looks up each id in source through the finder, casts the view to the field's
 * type and assigns it. reset clears those fields afterwards.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class DoctorDetailActivity$$ViewInjector<T extends DoctorDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error message when the id is not found in source.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    // The debouncing listener turns a burst of rapid taps into one call, so one tap does not run
    // finish() or open the purchase dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_buy, "method 'onClickBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBuy();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.ptrlv = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
  }
}
