/*
 * Binds the hospital-selection screen's views for ButterKnife: inject looks up the title text and
 * hospital list by id, stores them on the target activity and wires the back area to onClickBack;
 * reset nulls the two fields again.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HospitalSelActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HospitalSelActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        view = (View) finder.findRequiredView(source, R.id.hostitalsel_list, "field 'hostitalsel_list'");
        target.hostitalsel_list = finder.castView(view, R.id.hostitalsel_list, "field 'hostitalsel_list'");
        // The back area is looked up only to attach a listener, so it gets no field and reset
        // leaves it alone.
        view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.hostitalsel_list = null;
    }
}
