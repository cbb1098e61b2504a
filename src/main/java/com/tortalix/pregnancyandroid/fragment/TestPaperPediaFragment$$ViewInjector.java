/*
 * Binds the pedia fragment's iv and tv fields to the views with the same ids when injecting, and
 * nulls both on reset.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class TestPaperPediaFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.TestPaperPediaFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails if the view is missing. The view is then cast to ImageView or TextView to
   * match its field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void reset(T target) {
    target.iv = null;
    target.tv = null;
  }
}
