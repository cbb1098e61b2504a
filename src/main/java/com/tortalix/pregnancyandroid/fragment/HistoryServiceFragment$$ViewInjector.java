/*
 * Binds the two clickable rows of HistoryServiceFragment. inject looks up each required view in
 * the source, stores it in the matching fragment field, and attaches a debouncing click listener
 * that calls the fragment's handler. reset clears both fields so the fragment keeps no view
 * references once its views are released.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class HistoryServiceFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.HistoryServiceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain both rows.
    view = finder.findRequiredView(source, R.id.ll_pictureConsuit, "field 'll_pictureConsuit' and method 'onClickInquiry'");
    target.ll_pictureConsuit = finder.castView(view, R.id.ll_pictureConsuit, "field 'll_pictureConsuit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickInquiry();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_historyServer, "field 'll_historyServer' and method 'onClickFace'");
    target.ll_historyServer = finder.castView(view, R.id.ll_historyServer, "field 'll_historyServer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickFace();
        }
      });
  }

  @Override public void reset(T target) {
    target.ll_pictureConsuit = null;
    target.ll_historyServer = null;
  }
}
