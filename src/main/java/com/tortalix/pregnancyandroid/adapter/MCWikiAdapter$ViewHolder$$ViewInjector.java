/*
 * Binds the icon, title and subtitle views of a wiki row into MCWikiAdapter.ViewHolder, casting
 * each view found by id into its holder field; reset sets all three fields back to null.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MCWikiAdapter$ViewHolder$$ViewInjector<T extends MCWikiAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain iv_left, tv_title and tv_subtitle,
    // or injection fails and names the field.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
  }

  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
