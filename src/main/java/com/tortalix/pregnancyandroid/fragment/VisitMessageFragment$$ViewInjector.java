/*
 * Binds the fragment's required ptrlv list view from its inflated layout into the target fragment,
 * and clears that reference again on reset.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class VisitMessageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.VisitMessageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with R.id.ptrlv is found, so the fragment's layout must
    // contain that id.
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  @Override public void reset(T target) {
    // Dropping the reference keeps the fragment from holding a view that is gone.
    target.ptrlv = null;
  }
}
