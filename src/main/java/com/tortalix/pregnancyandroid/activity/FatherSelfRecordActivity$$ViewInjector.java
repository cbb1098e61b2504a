/*
 * Binds the views of a FatherSelfRecordActivity to its fields and connects their listeners. inject
 * looks up each required view in the source by id and casts it into the matching field. Click
 * listeners send taps to the activity's single onClick, and text watchers on height and weight
 * call onTextChanged after each edit. reset clears the bound fields again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FatherSelfRecordActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.FatherSelfRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails binding if its id is absent from the source. The description
   * string names the field or method in that error, so every id used here must exist in the
   * activity's layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // One view can both fill a field and get a listener. The description then names both, and the
    // same view reference is reused for the listener below.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    // DebouncingOnClickListener swallows a click that arrives straight after another handled
    // click, so a rapid double tap on save reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All three clickable views feed the same onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_marry_age, "field 'etMarryAge'");
    target.etMarryAge = finder.castView(view, R.id.et_marry_age, "field 'etMarryAge'");
    view = finder.findRequiredView(source, R.id.et_pregnancy_age, "field 'etPregnancyAge'");
    target.etPregnancyAge = finder.castView(view, R.id.et_pregnancy_age, "field 'etPregnancyAge'");
    // Height and weight share one onTextChanged callback, so a change in either field recomputes
    // the body state from both.
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight' and method 'onTextChanged'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only afterTextChanged forwards; this callback and beforeTextChanged are left empty.
      @Override public void onTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      // Fires after every change, including setText calls made in code, not only user typing.
      @Override public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    });
    // Weight uses the same watcher shape as height and triggers the same callback.
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight' and method 'onTextChanged'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
      }

      @Override public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override public void afterTextChanged(Editable p0) {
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
    // rl_examination and ll_action_left get only a click listener; the activity holds no field for
    // them.
    view = finder.findRequiredView(source, R.id.rl_examination, "method 'onClick'");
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
   * Only the field references are nulled; listeners already attached to the views are left in
   * place.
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
