/*
 * Binds the vaccine card holder's eleven views from source by id, sends clicks on tv_child to the
 * holder's onClick, and clears all fields on reset. The three empty-state views are stored as
 * plain Views, one of which the holder swaps in as the list's empty view depending on the data.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MCStackAdapter$VaccineViewHolder$$ViewInjector<T extends MCStackAdapter.VaccineViewHolder> implements ButterKnife.Injector<T> {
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
    // The description names both field and handler, so a layout without tv_child is reported
    // against both.
    view = finder.findRequiredView(source, R.id.tv_child, "field 'tvChild' and method 'onClick'");
    target.tvChild = finder.castView(view, R.id.tv_child, "field 'tvChild'");
    // The debounced listener forwards the clicked view to target.onClick, which opens the picker
    // over the vaccine children; rapid repeat taps give one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The three empty views are declared as View, so each is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.empty_pregnancy, "field 'emptyPregnancy'");
    target.emptyPregnancy = view;
    view = finder.findRequiredView(source, R.id.empty_child, "field 'emptyChild'");
    target.emptyChild = view;
    view = finder.findRequiredView(source, R.id.empty_vaccine, "field 'emptyVaccine'");
    target.emptyVaccine = view;
    view = finder.findRequiredView(source, R.id.iv_fore, "field 'ivFore'");
    target.ivFore = finder.castView(view, R.id.iv_fore, "field 'ivFore'");
  }

  /**
   * Nulls all eleven fields set in inject; the click listener stays on the tv_child view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.flHeader = null;
    target.llContainer = null;
    target.llRoot = null;
    target.rg = null;
    target.lv = null;
    target.tvChild = null;
    target.emptyPregnancy = null;
    target.emptyChild = null;
    target.emptyVaccine = null;
    target.ivFore = null;
  }
}
