/*
 * Binds the city-picker's back area, title, expandable list and current-city row into the target
 * activity's fields. The back area's click goes to onClickBack. reset nulls all five fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * Method injector for {@link SelectCityActivity}. Do not modify!
 */
public class SelectCityActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.SelectCityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back area is both stored in llActionLeft and wired to onClickBack through the debouncing
    // listener.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClickBack'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity'");
    target.tvCurrentCity = finder.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'");
    // The current-city row is bound so the activity can make it visible; its text view is bound
    // separately above.
    view = finder.findRequiredView(source, R.id.rl_current_city, "field 'rlCurrentCity'");
    target.rlCurrentCity = finder.castView(view, R.id.rl_current_city, "field 'rlCurrentCity'");
  }

  @Override public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.mListView = null;
    target.tvCurrentCity = null;
    target.rlCurrentCity = null;
  }
}
