/*
 * Binds TeamCommentsActivity's title text, pull-to-refresh list and empty-state text fields to
 * their views in the given source, and makes the back area call onClickBack. inject must run
 * before the activity uses these fields, and reset sets them back to null.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

/**
 * 全部评价
 */

public class TeamCommentsActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.TeamCommentsActivity>  implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
        target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        // The back area is looked up only to attach the listener, so no field keeps it, and the
        // debouncing listener drops rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClickBack();
                    }
                });
    }

    /**
     * Clears only the three fields set in inject; the click listener stays on the view.
     */
    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.ptrlv = null;
        target.tvEmpty = null;
    }
}
