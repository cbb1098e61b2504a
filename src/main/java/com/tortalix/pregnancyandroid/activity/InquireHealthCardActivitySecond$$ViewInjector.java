/*
 * Binds the second health-card screen: inject finds each required view by id, casts it into the
 * matching field of the target, and gives the back area, the submit button and the get-code text
 * debouncing listeners. Each listener forwards to target.onClick, which tells them apart by view
 * id. Unlike the lookup screen's binder, the back area is also kept as a field. reset nulls all
 * nine fields but leaves the listeners on their views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class InquireHealthCardActivitySecond$$ViewInjector<T extends InquireHealthCardActivitySecond> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, so layout
    // ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_id_card_no, "field 'tvIdCardNo'");
    target.tvIdCardNo = finder.castView(view, R.id.tv_id_card_no, "field 'tvIdCardNo'");
    view = finder.findRequiredView(source, R.id.tv_woman_name_show, "field 'tvWomanNameShow'");
    target.tvWomanNameShow = finder.castView(view, R.id.tv_woman_name_show, "field 'tvWomanNameShow'");
    view = finder.findRequiredView(source, R.id.tv_mobil, "field 'tvMobil'");
    target.tvMobil = finder.castView(view, R.id.tv_mobil, "field 'tvMobil'");
    // The get-code text is both a field and a click target: TimeCount changes its label, color and
    // clickable state through this field while the listener stays attached.
    view = finder.findRequiredView(source, R.id.tv_verification_code_get, "field 'tvVerificationCodeGet' and method 'onClick'");
    target.tvVerificationCodeGet = finder.castView(view, R.id.tv_verification_code_get, "field 'tvVerificationCodeGet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_id_health_card_no, "field 'tvIdHealthCardNo'");
    target.tvIdHealthCardNo = finder.castView(view, R.id.tv_id_health_card_no, "field 'tvIdHealthCardNo'");
  }

  /**
   * Only field references are dropped here; the listeners set in inject still point at the target.
   */
  @Override public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.etVerificationCode = null;
    target.btnSubmit = null;
    target.tvIdCardNo = null;
    target.tvWomanNameShow = null;
    target.tvMobil = null;
    target.tvVerificationCodeGet = null;
    target.tvIdHealthCardNo = null;
  }
}
