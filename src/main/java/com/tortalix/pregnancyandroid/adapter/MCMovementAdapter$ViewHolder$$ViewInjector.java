/*
 * Binds the date, time and count labels of a movement row into MCMovementAdapter.ViewHolder,
 * casting each view found by id into its field; reset sets the three fields back to null.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MCMovementAdapter$ViewHolder$$ViewInjector<T extends MCMovementAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a row layout lacking tv_date, tv_time or tv_count fails here, and
    // the message names the field.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
  }

  @Override public void reset(T target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
