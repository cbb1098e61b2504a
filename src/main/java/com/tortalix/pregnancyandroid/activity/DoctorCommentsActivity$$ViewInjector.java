/*
 * Binds DoctorCommentsActivity's title, pull-to-refresh list and empty-state label by id, casting
 * each to its field type. It also attaches a debouncing listener that sends back-area clicks to
 * onClickBack. findRequiredView fails at once if any id is missing from the layout. reset nulls
 * the three fields only; the back area has no field and keeps its listener.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class DoctorCommentsActivity$$ViewInjector<T extends DoctorCommentsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
      target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
      view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
      target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
      view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
      target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
      view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClickBack();
          }
        });
    }

    @Override public void reset(T target) {
      target.tvActionTitle = null;
      target.ptrlv = null;
      target.tvEmpty = null;
    }
  }
