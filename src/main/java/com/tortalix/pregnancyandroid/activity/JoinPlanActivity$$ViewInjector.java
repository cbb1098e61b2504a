/*
 * Binds JoinPlanActivity's views from a source by resource ID, wires its click handlers, and
 * clears the bindings on reset. inject looks up each required view through the finder and casts it
 * into the target's field. For the submit button and the back area it attaches a debouncing
 * listener that calls the target's handler. reset nulls the six fields that inject assigned.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class JoinPlanActivity$$ViewInjector<T extends JoinPlanActivity> implements ButterKnife.Injector<T> {
  /**
   * One view variable is reused for every lookup, so each listener must be attached before the
   * next lookup reassigns view. Each description string names the field or method that
   * findRequiredView reports when its ID is absent.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.lv_gravida, "field 'lvGravida'");
    target.lvGravida = finder.castView(view, R.id.lv_gravida, "field 'lvGravida'");
    view = finder.findRequiredView(source, R.id.lv_baby, "field 'lvBaby'");
    target.lvBaby = finder.castView(view, R.id.lv_baby, "field 'lvBaby'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_gravida, "field 'llGravida'");
    target.llGravida = finder.castView(view, R.id.ll_gravida, "field 'llGravida'");
    view = finder.findRequiredView(source, R.id.ll_baby, "field 'llBaby'");
    target.llBaby = finder.castView(view, R.id.ll_baby, "field 'llBaby'");
    // ll_action_left is looked up only for its click handler and is stored in no field, which is
    // why reset has nothing of its own to clear for it.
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

  public void reset(T target) {
    target.tvActionTitle = null;
    target.lvGravida = null;
    target.lvBaby = null;
    target.btnSubmit = null;
    target.llGravida = null;
    target.llBaby = null;
  }
}
