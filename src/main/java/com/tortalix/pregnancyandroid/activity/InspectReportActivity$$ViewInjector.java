/*
 * Binds the views and clicks of InspectReportActivity: inject casts the required title view into
 * tvActionTitle. It then attaches debouncing listeners that send clicks on the back area, rl1 and
 * rl2 to onClickBack, onClickRl1 and onClickRl2. Only the title is kept in a field, so reset
 * clears just that one and leaves the listeners on their views.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class InspectReportActivity$$ViewInjector<T extends InspectReportActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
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
        // rl1 and rl2 are required views even though no field keeps them. The text passed with
        // each id only names the binding in the error findRequiredView reports when the view is
        // missing.
        view = finder.findRequiredView(source, R.id.rl1, "method 'onClickRl1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClickRl1();
                    }
                });
        view = finder.findRequiredView(source, R.id.rl2, "method 'onClickRl2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClickRl2();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.tvActionTitle = null;
    }
}
