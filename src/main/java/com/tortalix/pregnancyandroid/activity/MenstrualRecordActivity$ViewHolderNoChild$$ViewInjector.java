/*
 * Binds a single on/off row: inject requires the tv_name label and the tb toggle in the row and
 * assigns them, and reset nulls both. The activity later stores the row's item as the toggle's tag
 * and reads it back when the toggle is checked.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MenstrualRecordActivity$ViewHolderNoChild$$ViewInjector<T extends MenstrualRecordActivity.ViewHolderNoChild> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = (ToggleButton) finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tb = null;
  }
}
