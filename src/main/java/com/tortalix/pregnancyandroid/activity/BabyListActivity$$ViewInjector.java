/*
 * Binds the title and right-hand text views of a BabyListActivity by id and wires two clicks: the
 * right-hand view to onClickAdd and the back control to onClickBack. reset nulls only the two view
 * fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class BabyListActivity$$ViewInjector<T extends BabyListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // One lookup serves both as the tvActionRight field and as the onClickAdd trigger, which is
    // why the description names both.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickAdd'");
    target.tvActionRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAdd();
        }
      });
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
    target.tvActionRight = null;
  }
}
