/*
 * Binds MCActivity's view fields and click handlers to views found by resource id, using
 * ButterKnife's Finder on the given source. inject looks up each required view, casts it into its
 * field, and attaches debouncing listeners that call onClickRight and onClickBack. reset clears
 * the three fields so the activity no longer holds those views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.cardstack.CardStackView;
import com.tortalix.pregnancyandroid.R;

public class MCActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.MCActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    // One view both fills tvActionRight and receives the click listener, so the description string
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickRight'");
    target.tvActionRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.csv, "field 'csv'");
    target.csv = (CardStackView) finder.castView(view, R.id.csv, "field 'csv'");
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvActionTitle = null;
    target.tvActionRight = null;
    target.csv = null;
  }
}
