/*
 * Binds the three TextViews of a TradeHistoryAdapter row holder to views found in a layout source,
 * and clears them again. ButterKnife reaches this class when the holder's constructor calls
 * ButterKnife.inject. After that, reset nulls the same fields.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class TradeHistoryAdapter$ViewHolder$$ViewInjector<T extends TradeHistoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source and fails, naming the
   * field, if no view has that id. castView then casts the view to TextView and fails the same way
   * on a type mismatch.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.history_list_rq, "field 'history_list_rq'");
    target.history_list_rq = (TextView) finder.castView(view, R.id.history_list_rq, "field 'history_list_rq'");
    view = (View) finder.findRequiredView(source, R.id.history_list_yt, "field 'history_list_yt'");
    target.history_list_yt = (TextView) finder.castView(view, R.id.history_list_yt, "field 'history_list_yt'");
    view = (View) finder.findRequiredView(source, R.id.history_list_je, "field 'history_list_je'");
    target.history_list_je = (TextView) finder.castView(view, R.id.history_list_je, "field 'history_list_je'");
  }

  /**
   * Undoes inject for the same three fields, so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.history_list_rq = null;
    target.history_list_yt = null;
    target.history_list_je = null;
  }
}
