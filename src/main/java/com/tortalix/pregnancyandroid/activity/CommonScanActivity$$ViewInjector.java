/*
 * Binds CommonScanActivity's tvActionTitle by resource id and attaches a debounced click listener
 * on ll_action_left that calls onClickBack. reset clears only the title field and leaves that
 * listener in place.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class CommonScanActivity$$ViewInjector<T extends CommonScanActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        // The layout must contain ll_action_left, since findRequiredView throws when the id is
        // absent.
        view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvActionTitle = null;
    }
}
