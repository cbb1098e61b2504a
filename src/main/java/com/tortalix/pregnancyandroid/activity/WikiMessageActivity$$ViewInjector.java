/*
 * Binds the left action area and the title TextView of a WikiMessageActivity by id and makes the
 * left area call onClickBack through a listener that ignores rapid repeated clicks; reset clears
 * both fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class WikiMessageActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.WikiMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left area is both kept in a field and made clickable, so it is cast into llActionLeft
    // before the listener goes on the same view.
    view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClickBack'");
    target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
    target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
  }

  @Override public void reset(T target) {
    target.llActionLeft = null;
    target.tvActionTitle = null;
  }
}
