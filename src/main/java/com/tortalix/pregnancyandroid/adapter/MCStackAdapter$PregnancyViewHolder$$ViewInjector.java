/*
 * Looks up the pregnancy card holder's eight views in source by resource id and stores them in its
 * fields; reset clears them. The empty-state view is stored as a plain View.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MCStackAdapter$PregnancyViewHolder$$ViewInjector<T extends MCStackAdapter.PregnancyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
    target.flHeader = finder.castView(view, R.id.fl_header, "field 'flHeader'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // empty is declared as View, so it is stored without castView; the holder later uses it as the
    // list's empty view.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.iv_fore, "field 'ivFore'");
    target.ivFore = finder.castView(view, R.id.iv_fore, "field 'ivFore'");
  }

  /**
   * Clears all eight fields set by inject, including the empty view, so the holder stops
   * referencing the card's views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.flHeader = null;
    target.llContainer = null;
    target.llRoot = null;
    target.rg = null;
    target.lv = null;
    target.empty = null;
    target.ivFore = null;
  }
}
