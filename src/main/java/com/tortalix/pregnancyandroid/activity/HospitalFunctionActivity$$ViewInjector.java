/*
 * Connects the hospital function screen's views to its activity. The title text view is stored in
 * a field, and six clickable views get listeners that call the activity's no-argument handlers.
 * reset clears only the title, because the click targets are never kept in fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HospitalFunctionActivity$$ViewInjector<T extends HospitalFunctionActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView throws if the id is missing from source, and the quoted description
     * goes into the error. A layout without any one of these seven ids therefore fails at
     * injection rather than at click time.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.yygh, "method 'onClickJYFW'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickJYFW();
            }
        });
        view = finder.findRequiredView(source, R.id.zjjf, "method 'onClickZJJF'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickZJJF();
            }
        });
        view = finder.findRequiredView(source, R.id.qd, "method 'onClickQD'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickQD();
            }
        });
        view = finder.findRequiredView(source, R.id.yyls, "method 'onClickYYLS'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickYYLS();
            }
        });
        view = finder.findRequiredView(source, R.id.zdzz, "method 'onClickZDZZ'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickZDZZ();
            }
        });
    }

    @Override public void reset(T target) {
        target.tvActionTitle = null;
    }
}
