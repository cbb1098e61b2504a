/*
 * Binds the five fields of a PlanAdapter row holder, including the Button tb, to the views of an
 * inflated row, and reset clears them.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class PlanAdapter$ViewHolder$$ViewInjector<T extends PlanAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails with an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    // vBottomLine is a plain View, so the found view is stored without castView.
    target.vBottomLine = view;
  }

  /**
   * Clears every field that inject set.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tb = null;
    target.vBottomLine = null;
  }
}
