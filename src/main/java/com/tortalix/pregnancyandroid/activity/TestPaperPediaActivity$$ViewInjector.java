/*
 * Binds TestPaperPediaActivity's title, tab strip and pager fields to views in the layout source,
 * and wires the back area to close the screen; reset clears those fields again. Each lookup is
 * required, so ButterKnife's finder fails when an id is missing and uses the quoted description in
 * its error message.
 */
package com.tortalix.pregnancyandroid.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class TestPaperPediaActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.TestPaperPediaActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        // The debouncing listener filters rapid repeated taps, so onClickBack runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listener stays attached to the back view.
     */
    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.tabLayout = null;
        target.vp = null;
    }
}
