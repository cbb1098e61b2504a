/*
 * Connects the two password inputs of the reset-password screen to PasswordInputActivity fields,
 * and routes the back area and the save button to the activity's onClickBack and onClickBtn
 * through debouncing click listeners.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class PasswordInputActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.PasswordInputActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.new_password2, "field 'newPassword2'");
    target.newPassword2 = finder.castView(view, R.id.new_password2, "field 'newPassword2'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.savebutton, "method 'onClickBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtn();
        }
      });
  }

  /**
   * Clears only the two EditText fields. The back and save views were bound as click targets
   * without fields, so they keep their listeners.
   */
  @Override public void reset(T target) {
    target.newPassword = null;
    target.newPassword2 = null;
  }
}
