/*
 * Binds FaceMessageFragment's ptrlv list view by its ID on inject and nulls the reference on
 * reset, so the fragment keeps no view after its layout is released.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;

public class FaceMessageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.FaceMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  @Override public void reset(T target) {
    target.ptrlv = null;
  }
}
