/*
 * Binds the views and clicks of InspectSubmitActivity: inject casts five required text views into
 * their fields: the title, the two row labels, the state and the time. It then routes clicks on
 * the back area, the time row and the submit button to onClickBack, onClickTime and onClickSubmit
 * through debouncing listeners. reset nulls the five view fields and leaves the listeners in
 * place.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class InspectSubmitActivity$$ViewInjector<T extends InspectSubmitActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.tv_left_time, "field 'tvLeftTime'");
        target.tvLeftTime = finder.castView(view, R.id.tv_left_time, "field 'tvLeftTime'");
        view = finder.findRequiredView(source, R.id.tv_left_state, "field 'tvLeftState'");
        target.tvLeftState = finder.castView(view, R.id.tv_left_state, "field 'tvLeftState'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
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
        // The clicked view p0 is passed on because onClickTime hands it to MyPopupWindow along
        // with the wheel view.
        view = finder.findRequiredView(source, R.id.rl_time, "method 'onClickTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClickTime(
                                p0
                        );
                    }
                });
        // Each DebouncingOnClickListener drops a further click that arrives before the first one
        // has been handled. This keeps a double tap on submit from starting a second request.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClickSubmit();
                    }
                });
    }

    /**
     * Only the five fields are cleared; the views keep their click listeners.
     */
    @Override
    public void reset(T target) {
        target.tvActionTitle = null;
        target.tvLeftTime = null;
        target.tvLeftState = null;
        target.tvState = null;
        target.tvTime = null;
    }
}
