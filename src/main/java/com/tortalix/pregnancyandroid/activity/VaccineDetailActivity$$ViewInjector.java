/*
 * Binds VaccineDetailActivity's views from the inflated layout into its fields and wires its three
 * click handlers. inject looks up each id through the given Finder against source, casts the view
 * to the field's type and stores it on target. For clickable ids it also attaches a debounced
 * listener that calls back into target. reset clears the same view fields so the activity no
 * longer holds them, while the listeners stay on the views themselves.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class VaccineDetailActivity$$ViewInjector<T extends VaccineDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: ButterKnife's Finder fails with the quoted description when
    // the id is missing from the layout, so a layout edit that drops any of these ids breaks
    // inject when the screen starts.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_area_desc, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area_desc, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_effect_desc, "field 'tvEffect'");
    target.tvEffect = finder.castView(view, R.id.tv_effect_desc, "field 'tvEffect'");
    view = finder.findRequiredView(source, R.id.tv_contraindication_desc, "field 'tvContraindication'");
    target.tvContraindication = finder.castView(view, R.id.tv_contraindication_desc, "field 'tvContraindication'");
    view = finder.findRequiredView(source, R.id.tv_reaction_desc, "field 'tvReaction'");
    target.tvReaction = finder.castView(view, R.id.tv_reaction_desc, "field 'tvReaction'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // One lookup serves both the btnSubmit field and the onClickSubmit listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClickSubmit once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSubmit();
        }
      });
    // The back and right action areas bind only methods, so they get no field and reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_action_right, "method 'onClickRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickRight();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvArea = null;
    target.tvEffect = null;
    target.tvContraindication = null;
    target.tvReaction = null;
    target.tvState = null;
    target.tvTime = null;
    target.btnSubmit = null;
  }
}
