/*
 * Binds FetalHeartRegActivity's views to its package-visible fields and routes their clicks back
 * into the activity. inject looks up each view by id in source, casts it to the field's type and
 * stores it on target. Five views forward their clicks to target.OnClick(View), which then
 * switches on the view id, and the back area calls onClickBack. reset clears only the eleven field
 * references, so listeners already set stay attached to the views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FetalHeartRegActivity$$ViewInjector<T extends FetalHeartRegActivity> implements ButterKnife.Injector<T> {
  /**
   * Must run after the activity's layout is inflated, because every lookup is required and
   * ButterKnife fails with the given description text when an id is absent or the view has the
   * wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.et_fetal_heart_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_fetal_heart_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_fetal_heart_sfzh, "field 'etSfzh'");
    target.etSfzh = finder.castView(view, R.id.et_fetal_heart_sfzh, "field 'etSfzh'");
    // One view both fills tvDate and gets a listener; the single local view variable is reused, so
    // each listener must be attached before view is reassigned to the next id.
    view = finder.findRequiredView(source, R.id.tv_fetal_heart_date, "field 'tvDate' and method 'OnClick'");
    target.tvDate = finder.castView(view, R.id.tv_fetal_heart_date, "field 'tvDate'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled. Since the date click toggles a popup, a quick double tap therefore opens it
    // once instead of opening and at once closing it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_fetal_heart_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_fetal_heart_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_fetal_heart_lxrname, "field 'etlxrName'");
    target.etlxrName = finder.castView(view, R.id.et_fetal_heart_lxrname, "field 'etlxrName'");
    view = finder.findRequiredView(source, R.id.tv_fetal_heart_counter, "field 'tvCounter' and method 'OnClick'");
    target.tvCounter = finder.castView(view, R.id.tv_fetal_heart_counter, "field 'tvCounter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_fetal_heart_lxrmobile, "field 'etlxrMobile'");
    target.etlxrMobile = finder.castView(view, R.id.et_fetal_heart_lxrmobile, "field 'etlxrMobile'");
    view = finder.findRequiredView(source, R.id.im_check, "field 'imCheck'");
    target.imCheck = finder.castView(view, R.id.im_check, "field 'imCheck'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'OnClick'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_fetal_heart_confirm, "field 'btnConfirm' and method 'OnClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_fetal_heart_confirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // ll_action_left and rel_check get listeners but no field, which is why reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.rel_check, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls the view references so the target no longer holds them; click listeners set in inject
   * are not removed here.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.etName = null;
    target.etSfzh = null;
    target.tvDate = null;
    target.etMobile = null;
    target.etlxrName = null;
    target.tvCounter = null;
    target.etlxrMobile = null;
    target.imCheck = null;
    target.tvXieyi = null;
    target.btnConfirm = null;
  }
}
