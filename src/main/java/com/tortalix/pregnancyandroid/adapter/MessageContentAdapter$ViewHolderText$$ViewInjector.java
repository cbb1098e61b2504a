/*
 * Binds a ViewHolderText to its text-only row: inject finds tv_date, tv_title, tv_content and ll
 * by id within source, casts each one to its field's type and assigns it. Clicks on ll are passed
 * to the holder's onClick. There is no image view here, so reset clears only these four fields.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class MessageContentAdapter$ViewHolderText$$ViewInjector<T extends MessageContentAdapter.ViewHolderText> implements ButterKnife.Injector<T> {
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll' and method 'onClick'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    // Debounced, so rapid repeat taps on the row do not reach onClick twice.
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
    target.tvTitle = null;
    target.tvContent = null;
    target.ll = null;
  }
}
