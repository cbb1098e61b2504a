/*
 * Binds HospitalDqSelActivity's title and its two list views by ID, and routes clicks on
 * ll_action_left through a debouncing listener to onClickBack. reset nulls the three bound fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HospitalDqSelActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HospitalDqSelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name in its message if an ID is missing, so
    // all three IDs must be present in the hostitaldqselect layout.
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.hostitaldqselect_main_list, "field 'hostitaldqselect_main_list'");
    target.hostitaldqselect_main_list = finder.castView(view, R.id.hostitaldqselect_main_list, "field 'hostitaldqselect_main_list'");
    view = finder.findRequiredView(source, R.id.hostitaldqselect_sub_list, "field 'hostitaldqselect_sub_list'");
    target.hostitaldqselect_sub_list = finder.castView(view, R.id.hostitaldqselect_sub_list, "field 'hostitaldqselect_sub_list'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
  }

  /**
   * The back click listener stays on its view; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.hostitaldqselect_main_list = null;
    target.hostitaldqselect_sub_list = null;
  }
}
