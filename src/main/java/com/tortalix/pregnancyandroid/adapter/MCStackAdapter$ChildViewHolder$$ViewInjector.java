/*
 * Binds the child card holder's ten views from source by id, routes clicks on tv_child to the
 * holder's onClick, and nulls all ten fields on reset. The two empty-state views are kept as plain
 * Views with no cast.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MCStackAdapter$ChildViewHolder$$ViewInjector<T extends MCStackAdapter.ChildViewHolder> implements ButterKnife.Injector<T> {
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
    // emptyPregnancy and emptyChild are declared as View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.empty_pregnancy, "field 'emptyPregnancy'");
    target.emptyPregnancy = view;
    view = finder.findRequiredView(source, R.id.empty_child, "field 'emptyChild'");
    target.emptyChild = view;
    view = finder.findRequiredView(source, R.id.tv_child, "field 'tvChild' and method 'onClick'");
    target.tvChild = finder.castView(view, R.id.tv_child, "field 'tvChild'");
    // The debounced listener passes the clicked view on to target.onClick, which opens the child
    // picker sheet; rapid repeat taps are suppressed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fore, "field 'ivFore'");
    target.ivFore = finder.castView(view, R.id.iv_fore, "field 'ivFore'");
  }

  /**
   * Nulls every injected field, including both empty views, so the holder no longer references the
   * card's views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.flHeader = null;
    target.llContainer = null;
    target.llRoot = null;
    target.rg = null;
    target.lv = null;
    target.emptyPregnancy = null;
    target.emptyChild = null;
    target.tvChild = null;
    target.ivFore = null;
  }
}
