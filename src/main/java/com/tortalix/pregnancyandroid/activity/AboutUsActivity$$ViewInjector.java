/*
 * Binds the about page's views to AboutUsActivity. inject looks up the title and version TextViews
 * by id, stores them in the target's fields, and wires the back row to the activity's onClick.
 * reset clears those fields. findRequiredView reports the given description if an id is not in the
 * layout.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = (TextView) finder.castView(view2, R.id.tv_version, "field 'tvVersion'");
        ((View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the two view fields are cleared; the click listener stays on the back-row view.
        target.tvActionTitle = null;
        target.tvVersion = null;
    }
}
