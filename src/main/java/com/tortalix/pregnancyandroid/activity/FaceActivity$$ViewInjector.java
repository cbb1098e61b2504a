/*
 * Binds FaceActivity's header, detail, summary and button views to its fields and click handlers.
 * inject stores eleven views in the target's fields and attaches three debounced listeners that
 * call onClickEdit, onClickTv and onClickBack. reset sets the same eleven fields back to null so
 * the activity stops holding the views. Each lookup's description names the field or method, and
 * it shows up in the error raised when a required view is missing.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class FaceActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.FaceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The right-hand header image is bound to the field named tvRight, and castView gives it the
    // type of that field, an ImageView.
    view = finder.findRequiredView(source, R.id.iv_action_right, "field 'tvRight' and method 'onClickEdit'");
    target.tvRight = finder.castView(view, R.id.iv_action_right, "field 'tvRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEdit();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_hospitalName, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospitalName, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_close_summary, "field 'tvCloseSummary'");
    target.tvCloseSummary = finder.castView(view, R.id.tv_close_summary, "field 'tvCloseSummary'");
    view = finder.findRequiredView(source, R.id.ll_close_summary, "field 'llCloseSummary'");
    target.llCloseSummary = finder.castView(view, R.id.ll_close_summary, "field 'llCloseSummary'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // The view with ID tv is both the tvBtn field and the click source for onClickTv, whose
    // branches depend on this view's label.
    view = finder.findRequiredView(source, R.id.tv, "field 'tvBtn' and method 'onClickTv'");
    target.tvBtn = finder.castView(view, R.id.tv, "field 'tvBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTv();
        }
      });
    // ll_action_left only gets a listener and no field refers to it, so reset does not touch it.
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

  @Override public void reset(T target) {
    target.tvRight = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvHospitalName = null;
    target.tvSummary = null;
    target.tvAddress = null;
    target.tvTitle = null;
    target.tvCloseSummary = null;
    target.llCloseSummary = null;
    target.ivHead = null;
    target.tvBtn = null;
  }
}
