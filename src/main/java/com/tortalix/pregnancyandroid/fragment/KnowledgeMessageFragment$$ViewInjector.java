/*
 * Binds the ptrlv field of a KnowledgeMessageFragment to the view with id ptrlv, raising an error
 * naming that field if the view is missing or not a PullToRefreshListView, and nulls the field on
 * reset.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class KnowledgeMessageFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.KnowledgeMessageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
        target.ptrlv = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    }

    @Override public void reset(T target) {
        target.ptrlv = null;
    }
}
