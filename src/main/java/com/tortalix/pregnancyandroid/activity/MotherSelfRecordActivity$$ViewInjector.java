/*
 * Wires the self-record screen's widgets and callbacks into a MotherSelfRecordActivity instance.
 * The inject method looks up each view by ID from the source and casts it into the matching field
 * on the target. It also attaches click listeners that all route to the single onClick(View), and
 * text watchers on height and weight that both call onTextChanged(). The reset method later clears
 * the stored view fields, while the listeners stay on the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MotherSelfRecordActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.MotherSelfRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in declaration order. The string passed to each lookup names the field or method,
   * and it is used in the error raised when a required view is missing from the layout, so a
   * layout lacking any of these IDs fails here rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // The tv_action_right view is both stored and made clickable, so the one looked-up view is
    // reused for the field and for the listener.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // ButterKnife's debouncing listener filters rapid repeat taps, so a double tap on save does
    // not normally start two save requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_marry_age, "field 'etMarryAge'");
    target.etMarryAge = finder.castView(view, R.id.et_marry_age, "field 'etMarryAge'");
    view = finder.findRequiredView(source, R.id.et_pregnancy_age, "field 'etPregnancyAge'");
    target.etPregnancyAge = finder.castView(view, R.id.et_pregnancy_age, "field 'etPregnancyAge'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight' and method 'onTextChanged'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged();
      }
    });
    // Weight gets the same handler as height, so editing either field recomputes the body state.
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight' and method 'onTextChanged'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_body_state, "field 'tvBodyState'");
    target.tvBodyState = finder.castView(view, R.id.tv_body_state, "field 'tvBodyState'");
    view = finder.findRequiredView(source, R.id.tv_examination, "field 'tvExamination'");
    target.tvExamination = finder.castView(view, R.id.tv_examination, "field 'tvExamination'");
    view = finder.findRequiredView(source, R.id.et_disease_name, "field 'etDiseaseName'");
    target.etDiseaseName = finder.castView(view, R.id.et_disease_name, "field 'etDiseaseName'");
    view = finder.findRequiredView(source, R.id.rl_disease_name, "field 'rlDiseaseName'");
    target.rlDiseaseName = finder.castView(view, R.id.rl_disease_name, "field 'rlDiseaseName'");
    // rl_examination and ll_action_left are bound only as click targets with no field, which is
    // why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_examination, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view references that inject stored. The listeners and text watchers stay
   * attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.etMarryAge = null;
    target.etPregnancyAge = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvBodyState = null;
    target.tvExamination = null;
    target.etDiseaseName = null;
    target.rlDiseaseName = null;
  }
}
