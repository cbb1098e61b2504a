/*
 * Binds the password-change screen's views and click handlers onto a ModifypswActivity. inject
 * looks up each required view by id in source, casts it into the matching field of target, and
 * attaches debouncing click listeners that call onClickGetCode, onClickSubmit and onClickBack.
 * reset later nulls those view fields so the target stops referring to them. inject must run once
 * the layout is present in source, because every lookup is required.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class ModifypswActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.ModifypswActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView then
    // checks the found view against the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.et_old_psw, "field 'oldPsw'");
    target.oldPsw = (EditText) finder.castView(view, R.id.et_old_psw, "field 'oldPsw'");
    view = (View) finder.findRequiredView(source, R.id.et_new_psw, "field 'newPsw'");
    target.newPsw = (EditText) finder.castView(view, R.id.et_new_psw, "field 'newPsw'");
    view = (View) finder.findRequiredView(source, R.id.et_new_psw_again, "field 'newPsws'");
    target.newPsws = (EditText) finder.castView(view, R.id.et_new_psw_again, "field 'newPsws'");
    view = (View) finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerifyCode'");
    target.etVerifyCode = (EditText) finder.castView(view, R.id.et_verification_code, "field 'etVerifyCode'");
    // This single view both fills tvGetVerifyCode and receives the tap that requests a code, so
    // the same view variable gets the listener below.
    view = (View) finder.findRequiredView(source, R.id.et_verification_code_get, "field 'tvGetVerifyCode' and method 'onClickGetCode'");
    target.tvGetVerifyCode = (TextView) finder.castView(view, R.id.et_verification_code_get, "field 'tvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickGetCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.savebutton, "field 'saveButton' and method 'onClickSubmit'");
    target.saveButton = (Button) finder.castView(view, R.id.savebutton, "field 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickSubmit();
      }
    });
    // The back area is bound only as a click target and kept in no field, which is why reset has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
  }

  /**
   * Clears exactly the seven fields assigned in inject; it does not remove the click listeners set
   * on the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.oldPsw = null;
    target.newPsw = null;
    target.newPsws = null;
    target.etVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.saveButton = null;
  }
}
