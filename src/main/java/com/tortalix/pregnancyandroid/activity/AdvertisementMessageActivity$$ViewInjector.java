/*
 * Binds the advertisement page's title TextView to AdvertisementMessageActivity and routes clicks
 * on the back row to its onClick. reset clears only the title field.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class AdvertisementMessageActivity$$ViewInjector<T extends AdvertisementMessageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        ((View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener hands the click on through doClick and drops a repeat tap
            // that comes right after the first.
            @Override
            public void doClick(View view2) {
                target.onClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvActionTitle = null;
    }
}
