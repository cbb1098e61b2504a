/*
 * Binds DoctorTabActivity's title and right-hand text views and its two tab views, and routes
 * their clicks to the activity's handlers. The tab ids are also collected into the tabs list,
 * whose order gives the tab indices the activity uses.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class DoctorTabActivity$$ViewInjector<T extends DoctorTabActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickRight'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRight();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
    // Both tabs call onClickTab with the clicked view, which the activity matches against tabs to
    // find an index.
    view = finder.findRequiredView(source, R.id.expert_group, "method 'onClickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zb_doctor, "method 'onClickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTab(p0);
        }
      });
    // Order matters: expert_group becomes index 0 and zb_doctor index 1, matching the activity's
    // fragments array.
    target.tabs = ButterKnife.Finder.<TextView>listOf(
        finder.<TextView>findRequiredView(source, R.id.expert_group, "field 'tabs'"),
        finder.<TextView>findRequiredView(source, R.id.zb_doctor, "field 'tabs'")
    );
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.tabs = null;
  }
}
