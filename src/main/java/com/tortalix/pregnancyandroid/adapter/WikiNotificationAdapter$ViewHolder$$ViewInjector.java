/*
 * Binds the WikiNotificationAdapter row holder's date text, image and title to views from a layout
 * source, and nulls them in reset.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class WikiNotificationAdapter$ViewHolder$$ViewInjector<T extends WikiNotificationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: a missing id or a view of the wrong type fails with the field's
   * description.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears the three fields that inject sets.
   */
  @Override public void reset(T target) {
    target.tvDate = null;
    target.ivLeft = null;
    target.tvTitle = null;
  }
}
