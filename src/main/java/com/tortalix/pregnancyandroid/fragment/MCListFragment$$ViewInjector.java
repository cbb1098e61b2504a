/*
 * Binds the action-bar image, the title, the right-hand text views and the pull-to-refresh list of
 * an MCListFragment, and wires the right-hand text to onClickRight. reset nulls all four fields.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class MCListFragment$$ViewInjector<T extends com.tortalix.pregnancyandroid.fragment.MCListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_action_left, "field 'ivActionLeft'");
        target.ivActionLeft = (ImageView) finder.castView(view, R.id.iv_action_left, "field 'ivActionLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        // The description names both the field and the method, so an error for a missing view
        // reports everything that depends on it.
        view = (View) finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClickRight'");
        target.tvActionRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so
        // a quick double tap calls onClickRight once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickRight();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
        target.ptrlv = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    }

    /**
     * Only the fields are cleared; the click listener set in inject stays on the view.
     */
    @Override public void reset(T target) {
        target.ivActionLeft = null;
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.ptrlv = null;
    }
}
