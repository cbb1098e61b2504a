/*
 * Binds the VaccineAdapter row holder's image, three text views and bottom divider to views from a
 * layout source. reset clears all five fields again.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class VaccineAdapter$ViewHolder$$ViewInjector<T extends VaccineAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required and fails with the field's description if the id is missing. The
   * first four views also go through castView, which checks their declared types.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // vBottomLine is declared as a plain View, so it is assigned directly without castView, and
    // any view type with that id is accepted.
    view = (View) finder.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.vBottomLine = view;
  }

  /**
   * Nulls the five fields that inject set.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDate = null;
    target.vBottomLine = null;
  }
}
