/*
 * Binds the icon, title, content and date views of a conversation row into
 * MessageClassAdapter.ViewHolder, casting each view found by id into its field; reset sets all
 * four fields back to null.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class MessageClassAdapter$ViewHolder$$ViewInjector<T extends MessageClassAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain iv, tv_title, tv_content and
    // tv_date, or injection fails with the field named.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void reset(T target) {
    target.iv = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
  }
}
