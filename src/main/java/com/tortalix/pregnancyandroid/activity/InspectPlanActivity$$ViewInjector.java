/*
 * Binds the views and clicks of InspectPlanActivity: inject looks up the action-bar title, the
 * right-hand text view and the pull-to-refresh list as required views and casts each into its
 * field. It also routes clicks on the back area to onClickBack through a debouncing listener.
 * reset nulls the three view fields again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class InspectPlanActivity$$ViewInjector<T extends InspectPlanActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
        target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
        target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
        // The back area is looked up only to attach its listener. No field holds it, so reset has
        // nothing to clear for it and the listener stays on the view.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClickBack();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.ptrlv = null;
    }
}
