/*
 * Binds the consultation detail screen's back container and title view to HospitalMessageActivity.
 * The back container is stored in llActionLeft and also given a debounced listener that calls
 * onClickBack, and reset clears both fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HospitalMessageActivity$$ViewInjector<T extends HospitalMessageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_action_left, "field 'llActionLeft' and method 'onClickBack'");
        target.llActionLeft = finder.castView(view, R.id.ll_action_left, "field 'llActionLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
    }

    /**
     * Listeners are not removed here; only the activity's references to the two views are dropped.
     */
    @Override public void reset(T target) {
        target.llActionLeft = null;
        target.tvActionTitle = null;
    }
}
