/*
 * Binds a ViewHolderImgText to its row: inject finds each required child view by id within source,
 * casts it to the field's type (iv becomes the holder's RatioImageView) and stores it, then routes
 * clicks on ll to the holder's onClick. reset nulls those five fields again, dropping the view
 * references.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MessageContentAdapter$ViewHolderImgText$$ViewInjector<T extends MessageContentAdapter.ViewHolderImgText> implements ButterKnife.Injector<T> {
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll' and method 'onClick'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // The click listener goes on the ll view found just above. Debouncing keeps a quick double tap
    // from reaching onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public void reset(T target) {
    target.tvDate = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ll = null;
  }
}
