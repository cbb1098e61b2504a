/*
 * Attaches the five views of a plan row to a GravidaPlanAdapter.ViewHolder when ButterKnife.inject
 * runs from its constructor, and nulls them in reset. Each ID is looked up as a required view and
 * cast to the field's type, with the quoted field name used in error messages. v_bottom_line is
 * stored as a plain View without a cast because that field is declared as View.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class GravidaPlanAdapter$ViewHolder$$ViewInjector<T extends GravidaPlanAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = (Button) finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
    target.vBottomLine = view;
  }

  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tb = null;
    target.vBottomLine = null;
  }
}
