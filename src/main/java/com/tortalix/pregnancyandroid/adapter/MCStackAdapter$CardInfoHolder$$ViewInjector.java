/*
 * Fills the card-info holder's six view fields from source by id, wires the button's click to the
 * holder's onClickBtn, and nulls the fields on reset.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MCStackAdapter$CardInfoHolder$$ViewInjector<T extends MCStackAdapter.CardInfoHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The description names both the field and the handler, so a missing btn id is reported
    // against both of them.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClickBtn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    // The listener goes on the found view itself, and DebouncingOnClickListener suppresses rapid
    // repeat clicks, so a quick double tap leads to a single onClickBtn call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_header, "field 'flHeader'");
    target.flHeader = finder.castView(view, R.id.fl_header, "field 'flHeader'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
  }

  /**
   * Only the fields are cleared here; the click listener set in inject stays attached to the
   * button view.
   */
  @Override public void reset(T target) {
    target.tvNo = null;
    target.tvDate = null;
    target.btn = null;
    target.flHeader = null;
    target.llContainer = null;
    target.llRoot = null;
  }
}
