/*
 * Binds CheckCitySelectActivity's views from the layout into its fields and wires its clicks.
 * inject looks up each id, casts it to the field's type, and gives the back area and the
 * current-city row one debouncing listener each, which forwards to target.onClick. reset clears
 * the same six fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class CheckCitySelectActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.CheckCitySelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // missing view shows up when the screen is bound rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_action_left, "field 'tvActionLeft'");
    target.tvActionLeft = finder.castView(view, R.id.tv_action_left, "field 'tvActionLeft'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClick'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity'");
    target.tvCurrentCity = finder.castView(view, R.id.tv_current_city, "field 'tvCurrentCity'");
    view = finder.findRequiredView(source, R.id.rl_current_city, "field 'rlCurrentCity' and method 'onClick'");
    target.rlCurrentCity = finder.castView(view, R.id.rl_current_city, "field 'rlCurrentCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  /**
   * reset clears every field that inject set, so the activity holds no views after it is unbound.
   */
  @Override public void reset(T target) {
    target.tvActionLeft = null;
    target.llActionLeft = null;
    target.tvActionTitle = null;
    target.tvCurrentCity = null;
    target.rlCurrentCity = null;
    target.mListView = null;
  }
}
