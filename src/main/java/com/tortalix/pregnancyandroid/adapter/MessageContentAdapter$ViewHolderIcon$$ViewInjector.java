/*
 * Binds a ViewHolderIcon to its row: inject looks up each required child view by resource id
 * inside source, casts it to the type of the matching holder field and assigns it, then sends the
 * ll container's clicks to the holder's onClick. reset sets the same five fields back to null, so
 * the holder no longer refers to the row's views.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MessageContentAdapter$ViewHolderIcon$$ViewInjector<T extends MessageContentAdapter.ViewHolderIcon> implements ButterKnife.Injector<T> {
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
    // The listener is set on the view just found for ll. The debouncing wrapper drops clicks that
    // arrive right after one is handled, so one tap opens one screen.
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
