/*
 * Binds the name label of one tag cell: inject finds the required tv_name view in the inflated
 * cell and casts it to a TextView, and reset sets that field back to null.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MenstrualRecordActivity$ViewHolder$$ViewInjector<T extends MenstrualRecordActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
  }
}
