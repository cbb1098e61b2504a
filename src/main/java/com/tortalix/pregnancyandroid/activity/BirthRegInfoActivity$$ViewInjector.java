/*
 * Binds the registration-info screen's views and click handlers onto a BirthRegInfoActivity for
 * Butter Knife. inject looks up each required view in source, casts it and stores it in the
 * matching activity field. It attaches debouncing click listeners to four views, and all of them
 * forward to the single target.onClick(View), which then switches on the view id. reset clears the
 * seven view fields so the activity stops holding them after unbinding.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

// Generated code from Butter Knife. Do not modify!
public class BirthRegInfoActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.BirthRegInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every
    // view bound here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap on the save text does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_reg_no, "field 'etRegNo'");
    target.etRegNo = finder.castView(view, R.id.et_reg_no, "field 'etRegNo'");
    view = finder.findRequiredView(source, R.id.tv_baby_no, "field 'tvBabyNo'");
    target.tvBabyNo = finder.castView(view, R.id.tv_baby_no, "field 'tvBabyNo'");
    view = finder.findRequiredView(source, R.id.et_operator, "field 'etOperator'");
    target.etOperator = finder.castView(view, R.id.et_operator, "field 'etOperator'");
    view = finder.findRequiredView(source, R.id.et_operator_mobile, "field 'etOperatorMobile'");
    target.etOperatorMobile = finder.castView(view, R.id.et_operator_mobile, "field 'etOperatorMobile'");
    view = finder.findRequiredView(source, R.id.tv_build_date, "field 'tvBuildDate'");
    target.tvBuildDate = finder.castView(view, R.id.tv_build_date, "field 'tvBuildDate'");
    // These three rows are bound only for clicks and have no activity field, which is why reset
    // does not touch them.
    view = finder.findRequiredView(source, R.id.rl_baby_no, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_build_date, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still reference the
   * target.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.etRegNo = null;
    target.tvBabyNo = null;
    target.etOperator = null;
    target.etOperatorMobile = null;
    target.tvBuildDate = null;
  }
}
