/*
 * Binds SelectHospitalActivity's views for ButterKnife: inject looks up the title TextView and the
 * hospital ListView by id in the source and stores each, cast, in the matching field of the
 * target.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class SelectHospitalActivity$$ViewInjector<T extends SelectHospitalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.hostitalsel_list, "field 'hostitalselList'");
    target.hostitalselList = (ListView) finder.castView(view, R.id.hostitalsel_list, "field 'hostitalselList'");
  }

  /**
   * Drops both view references; inject must run again before the fields are used.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.hostitalselList = null;
  }
}
