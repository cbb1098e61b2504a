/*
 * Wires DiaryListActivity's title, right-hand icon and fragment container to their fields.
 * Debouncing listeners route clicks on the right icon to onClickRight and on the back area to
 * onClickBack. Any missing id makes inject fail immediately, and reset drops the three field
 * references but leaves the listeners attached.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class DiaryListActivity$$ViewInjector<T extends DiaryListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
      target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
      // ivActionRight is both a field and a click target, so the view from one lookup is cast into
      // the field and then given the listener.
      view = finder.findRequiredView(source, R.id.iv_action_right, "field 'ivActionRight' and method 'onClickRight'");
      target.ivActionRight = finder.castView(view, R.id.iv_action_right, "field 'ivActionRight'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClickRight();
          }
        });
      view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
      target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
      // The back area is bound only to its handler; no field holds it.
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
      target.tvActionTitle = null;
      target.ivActionRight = null;
      target.flContainer = null;
    }
  }
