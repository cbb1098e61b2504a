/*
 * Binds the seventeen annotated view fields of a CheckBasicActivity to views found by resource id.
 * It also wires seven of those views so that a click calls the activity's single onClick(View)
 * handler. inject must run once the activity's layout is in place, because every lookup is
 * required. reset clears the same fields afterwards. One local view variable is reused for each
 * lookup, so each listener attaches to the view found just before it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class CheckBasicActivity$$ViewInjector<T extends CheckBasicActivity> implements ButterKnife.Injector<T> {
  /**
   * Looks up each id in source through the finder, casts the result to the field's declared type
   * and stores it on target. The description string names the field, and the method where there is
   * one, so a failure message says which binding could not be made.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent. A layout lacking
    // any of these ids therefore stops injection at that point, and the fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    // Each view gets its own debouncing listener, which forwards to doClick only when no other
    // debounced click is pending. This keeps a quick double tap from running onClick twice, for
    // example saving and finishing twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
    // Only views whose description includes "and method 'onClick'" get a listener; the title does
    // not.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lase_menstruation, "field 'tvLaseMenstruation'");
    target.tvLaseMenstruation = finder.castView(view, R.id.tv_lase_menstruation, "field 'tvLaseMenstruation'");
    view = finder.findRequiredView(source, R.id.rl_lase_menstruation, "field 'rlLaseMenstruation' and method 'onClick'");
    target.rlLaseMenstruation = finder.castView(view, R.id.rl_lase_menstruation, "field 'rlLaseMenstruation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_menstruation_cycle, "field 'tvMenstruationCycle'");
    target.tvMenstruationCycle = finder.castView(view, R.id.tv_menstruation_cycle, "field 'tvMenstruationCycle'");
    view = finder.findRequiredView(source, R.id.rl_menstruation_cycle, "field 'rlMenstruationCycle' and method 'onClick'");
    target.rlMenstruationCycle = finder.castView(view, R.id.rl_menstruation_cycle, "field 'rlMenstruationCycle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_production_period, "field 'tvProductionPeriod'");
    target.tvProductionPeriod = finder.castView(view, R.id.tv_production_period, "field 'tvProductionPeriod'");
    // The production period row is bound without a listener, so tapping it calls nothing. Its text
    // is filled in by the activity from the last menstruation date.
    view = finder.findRequiredView(source, R.id.rl_production_period, "field 'rlProductionPeriod'");
    target.rlProductionPeriod = finder.castView(view, R.id.rl_production_period, "field 'rlProductionPeriod'");
    // This row is wired to onClick, but the activity's switch has no case for its id.
    view = finder.findRequiredView(source, R.id.rl_chujianyunzhou, "field 'rlChujianyunzhou' and method 'onClick'");
    target.rlChujianyunzhou = finder.castView(view, R.id.rl_chujianyunzhou, "field 'rlChujianyunzhou'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three EditText fields hold typed values and have no listeners; the activity reads them
    // back when saving.
    view = finder.findRequiredView(source, R.id.et_chujianyunzhou, "field 'etChuJianYunZhou'");
    target.etChuJianYunZhou = finder.castView(view, R.id.et_chujianyunzhou, "field 'etChuJianYunZhou'");
    view = finder.findRequiredView(source, R.id.et_first_menstruation, "field 'etFirstMenstruation'");
    target.etFirstMenstruation = finder.castView(view, R.id.et_first_menstruation, "field 'etFirstMenstruation'");
    view = finder.findRequiredView(source, R.id.et_pregnant_num, "field 'etPregnantNum'");
    target.etPregnantNum = finder.castView(view, R.id.et_pregnant_num, "field 'etPregnantNum'");
    view = finder.findRequiredView(source, R.id.tv_pregnant_start, "field 'tvPregnantStart'");
    target.tvPregnantStart = finder.castView(view, R.id.tv_pregnant_start, "field 'tvPregnantStart'");
    view = finder.findRequiredView(source, R.id.rl_pregnant_start, "field 'rlPregnantStart' and method 'onClick'");
    target.rlPregnantStart = finder.castView(view, R.id.rl_pregnant_start, "field 'rlPregnantStart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exception_pregnant_history, "field 'tvExceptionPregnantHistory'");
    target.tvExceptionPregnantHistory = finder.castView(view, R.id.tv_exception_pregnant_history, "field 'tvExceptionPregnantHistory'");
    view = finder.findRequiredView(source, R.id.rl_exception_pregnant_history, "field 'rlExceptionPregnantHistory' and method 'onClick'");
    target.rlExceptionPregnantHistory = finder.castView(view, R.id.rl_exception_pregnant_history, "field 'rlExceptionPregnantHistory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each of the seventeen fields that inject set, so the activity stops holding its views.
   * Any later use of those fields throws NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.tvLaseMenstruation = null;
    target.rlLaseMenstruation = null;
    target.tvMenstruationCycle = null;
    target.rlMenstruationCycle = null;
    target.tvProductionPeriod = null;
    target.rlProductionPeriod = null;
    target.rlChujianyunzhou = null;
    target.etChuJianYunZhou = null;
    target.etFirstMenstruation = null;
    target.etPregnantNum = null;
    target.tvPregnantStart = null;
    target.rlPregnantStart = null;
    target.tvExceptionPregnantHistory = null;
    target.rlExceptionPregnantHistory = null;
  }
}
