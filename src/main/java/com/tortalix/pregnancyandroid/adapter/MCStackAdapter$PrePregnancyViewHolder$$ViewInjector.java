/*
 * Looks up the seven views of the pre-pregnancy card holder in source by resource id, casts each
 * to its field type and stores it; reset clears the same seven fields.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MCStackAdapter$PrePregnancyViewHolder$$ViewInjector<T extends MCStackAdapter.PrePregnancyViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Any id missing from source makes findRequiredView throw with the quoted field description, so
   * layout and holder must stay in step.
   */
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
    view = finder.findRequiredView(source, R.id.iv_fore, "field 'ivFore'");
    target.ivFore = finder.castView(view, R.id.iv_fore, "field 'ivFore'");
  }

  /**
   * Must null exactly the fields assigned in inject, so both lists change together.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.flHeader = null;
    target.llContainer = null;
    target.llRoot = null;
    target.rg = null;
    target.lv = null;
    target.ivFore = null;
  }
}
