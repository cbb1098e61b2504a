/*
 * Binds VaccineSubmitActivity's title, the two left labels and the state and time views by id, and
 * wires three click areas to its handlers through debounced listeners. Each lookup is required, so
 * a missing id makes inject fail with the quoted description. reset clears the five view fields;
 * the click areas have no fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class VaccineSubmitActivity$$ViewInjector<T extends VaccineSubmitActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_time, "field 'tvLeftTime'");
    target.tvLeftTime = finder.castView(view, R.id.tv_left_time, "field 'tvLeftTime'");
    view = finder.findRequiredView(source, R.id.tv_left_state, "field 'tvLeftState'");
    target.tvLeftState = finder.castView(view, R.id.tv_left_state, "field 'tvLeftState'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBack();
        }
      });
    // The time row's listener passes the clicked view on, because onClickTime anchors its popup to
    // that view.
    view = finder.findRequiredView(source, R.id.rl_time, "method 'onClickTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickTime(p0);
        }
      });
    // Here btn_submit is only a click target, so unlike the detail screen this activity holds no
    // reference to the button itself.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvLeftTime = null;
    target.tvLeftState = null;
    target.tvState = null;
    target.tvTime = null;
  }
}
