/*
 * Binds the five fields of a NewsAdapter row holder to the views of an inflated row, and reset
 * clears them.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class NewsAdapter$ViewHolder$$ViewInjector<T extends NewsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if the id is absent; castView
    // then converts the View to the declared field type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    // No cast is needed here because vBottomLine is declared as a plain View.
    target.vBottomLine = view;
  }

  /**
   * Nulls all five fields so the holder no longer references the row.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.rlRight = null;
    target.vBottomLine = null;
  }
}
