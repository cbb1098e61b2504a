/*
 * Binds the four TextView fields of a MonitorFHAdapter row holder to the views of an inflated row,
 * and reset clears them again.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MonitorFHAdapter$ViewHolder$$ViewInjector<T extends MonitorFHAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails, naming the quoted field, if the id is missing from source; castView then
   * converts the found View to the field's TextView type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_avg_rate, "field 'tvAvgRate'");
    target.tvAvgRate = finder.castView(view, R.id.tv_avg_rate, "field 'tvAvgRate'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_monitor_date, "field 'tvMonitorDate'");
    target.tvMonitorDate = finder.castView(view, R.id.tv_monitor_date, "field 'tvMonitorDate'");
  }

  /**
   * Nulls every field that inject set, so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.tvState = null;
    target.tvAvgRate = null;
    target.tvWeek = null;
    target.tvMonitorDate = null;
  }
}
