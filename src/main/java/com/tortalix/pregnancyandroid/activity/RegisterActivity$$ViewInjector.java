/*
 * Binds the registration screen's views to RegisterActivity's fields and wires up its click
 * handlers. inject looks up each view by resource id in the source, casts it to the field's type
 * and stores it on the target. Views that also have a handler get a debouncing click listener that
 * forwards to the matching target method. reset clears only the view fields and leaves the
 * listeners already attached to the views in place.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class RegisterActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so an id missing from the layout fails here with the quoted
   * description instead of leaving a null field. The descriptions name both field and method, so
   * the failure points at the right member.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, so each listener must be attached right after its
    // own lookup, before view is reassigned.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo'");
    target.etIdCardNo = finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
    // The birthday view is both stored and clickable, so this one lookup serves the field binding
    // and the listener below.
    view = finder.findRequiredView(source, R.id.et_birthday, "field 'etBirthday' and method 'onClickBirthDay'");
    target.etBirthday = finder.castView(view, R.id.et_birthday, "field 'etBirthday'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap runs
    // onClickBirthDay only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClickBirthDay();
        }
      });
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verification_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_verification_code_get, "field 'tvGetVerifyCode' and method 'onClickGetCode'");
    target.tvGetVerifyCode = finder.castView(view, R.id.et_verification_code_get, "field 'tvGetVerifyCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClickGetCode();
        }
      });
    view = finder.findRequiredView(source, R.id.savebutton, "field 'saveButton' and method 'onClickSubmit'");
    target.saveButton = finder.castView(view, R.id.savebutton, "field 'saveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClickSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.im_check, "field 'imCheck'");
    target.imCheck = finder.castView(view, R.id.im_check, "field 'imCheck'");
    // The agreement text and rel_check below both forward to the same onClick(View), which tells
    // them apart by the view's id.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClick'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The back area and the checkbox row are bound only for their handlers and get no field, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.rel_check, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls the thirteen view fields so the target no longer refers to them; the click listeners
   * stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etMobile = null;
    target.etNickname = null;
    target.etIdCardNo = null;
    target.etBirthday = null;
    target.etRealName = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.saveButton = null;
    target.imCheck = null;
    target.tvXieyi = null;
  }
}
