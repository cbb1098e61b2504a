/*
 * Binds the team detail screen's views to the activity's fields and attaches its two click
 * handlers. inject looks up each required view by id in source, casts it to the field's type and
 * stores it on the target; the buy row and the back area get listeners that call onClickBuy and
 * onClickBack. reset clears the five view fields but leaves the listeners attached.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;

public class TeamDetailActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.TeamDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.rl_buy, "field 'rlBuy' and method 'onClickBuy'");
        target.rlBuy = finder.castView(view, R.id.rl_buy, "field 'rlBuy'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onClickBuy once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.onClickBuy();
            }
        });
        view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
        target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
        // The back area has no field on the target, so it is only looked up to attach the
        // listener.
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // Only the view fields are nulled; the listeners set in inject stay on the views.
        target.tvActionTitle = null;
        target.rlBuy = null;
        target.ptrlv = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
    }
}
