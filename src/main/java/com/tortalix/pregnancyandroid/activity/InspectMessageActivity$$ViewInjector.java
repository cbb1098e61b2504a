/*
 * Wires InspectMessageActivity for ButterKnife: inject finds the back container and the title,
 * assigns them to the activity's fields and makes back clicks call onClickBack; reset nulls both
 * fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class InspectMessageActivity$$ViewInjector<T extends InspectMessageActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with this description in its message, so the
        // layout must include ll_action_left and tv_action_title.
        view = (View) finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClickBack'");
        target.llActionLeft = (LinearLayout) finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
        // Debouncing drops clicks arriving in quick succession, so a double tap runs onClickBack
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    }

    public void reset(T target) {
        target.llActionLeft = null;
        target.tvActionTitle = null;
    }
}
