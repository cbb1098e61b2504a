/*
 * Binds AgreementActivity's three action-bar TextViews (left, title and right) by id and sends
 * back-row clicks to onClickBack. reset nulls the three fields. Each lookup is required, so the
 * layout must contain all three ids and the back row, even though the activity itself only sets
 * the title.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class AgreementActivity$$ViewInjector<T extends AgreementActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.tv_action_left, "field 'tvLeft'");
        target.tvLeft = (TextView) finder.castView(view, R.id.tv_action_left, "field 'tvLeft'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view2, R.id.tv_action_title, "field 'tvTitle'");
        View view3 = (View) finder.findRequiredView(source, R.id.tv_action_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view3, R.id.tv_action_right, "field 'tvRight'");
        ((View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void reset(T target) {
        // The back-row listener stays on its view; only the field references are dropped.
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
    }
}
