/*
 * Binds HospitalActivity's view fields to views found by ID in the given source and wires clicks
 * on the ll_action_left view to onClickBack. reset clears those fields again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HospitalActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HospitalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView fails with an error that names the quoted field if the ID is
    // absent, so every bound ID must exist in the activity's layout. castView then casts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.hospitalselect_dq, "field 'hospitalselect_dq'");
    target.hospitalselect_dq = finder.castView(view, R.id.hospitalselect_dq, "field 'hospitalselect_dq'");
    view = finder.findRequiredView(source, R.id.hospitalselect_yy, "field 'hospitalselect_yy'");
    target.hospitalselect_yy = finder.castView(view, R.id.hospitalselect_yy, "field 'hospitalselect_yy'");
    view = finder.findRequiredView(source, R.id.hospitalselect_dqmc, "field 'hospitalselect_dqmc'");
    target.hospitalselect_dqmc = finder.castView(view, R.id.hospitalselect_dqmc, "field 'hospitalselect_dqmc'");
    view = finder.findRequiredView(source, R.id.hospitalselect_yymc, "field 'hospitalselect_yymc'");
    target.hospitalselect_yymc = finder.castView(view, R.id.hospitalselect_yymc, "field 'hospitalselect_yymc'");
    view = finder.findRequiredView(source, R.id.hospitalselect_qd_btn, "field 'hospitalselect_qd_btn'");
    target.hospitalselect_qd_btn = finder.castView(view, R.id.hospitalselect_qd_btn, "field 'hospitalselect_qd_btn'");
    // No field holds ll_action_left; only its click listener is set. DebouncingOnClickListener
    // drops rapid repeat clicks, so onClickBack is not run twice for one quick double tap.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
  }

  /**
   * Only the six view fields are nulled; the click listener on ll_action_left stays attached to
   * its view.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.hospitalselect_dq = null;
    target.hospitalselect_yy = null;
    target.hospitalselect_dqmc = null;
    target.hospitalselect_yymc = null;
    target.hospitalselect_qd_btn = null;
  }
}
