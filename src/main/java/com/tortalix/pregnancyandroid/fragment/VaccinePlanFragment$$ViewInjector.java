/*
 * Binds the vaccine plan fragment's ptrlv list and fl frame to their ids in the inflated layout,
 * failing if either view is missing, and nulls both on reset.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class VaccinePlanFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.VaccinePlanFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    // The frame is cast to FrameLayout to match the field.
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = (FrameLayout) finder.castView(view, R.id.fl, "field 'fl'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
    target.fl = null;
  }
}
