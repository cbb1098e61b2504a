/*
 * Binds a MonitorBPAdapter.ViewHolder: inject finds each of five required child views by id within
 * source, casts it and stores it in the matching holder field. reset sets those five fields back
 * to null. No click handling is attached.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MonitorBPAdapter$ViewHolder$$ViewInjector<T extends MonitorBPAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails at once with a message naming the field, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_maibo, "field 'tvMaibo'");
    target.tvMaibo = finder.castView(view, R.id.tv_maibo, "field 'tvMaibo'");
    view = finder.findRequiredView(source, R.id.tv_mbunit, "field 'tvMbunit'");
    target.tvMbunit = finder.castView(view, R.id.tv_mbunit, "field 'tvMbunit'");
  }

  public void reset(T target) {
    target.tvDate = null;
    target.tvData = null;
    target.tvUnit = null;
    target.tvMaibo = null;
    target.tvMbunit = null;
  }
}
