/*
 * Binds the husband-info screen for ButterKnife: inject finds the title, the save text and the
 * three input fields by id and stores them on the target activity. The save text and the back area
 * both call the same onClick(View) handler, which tells them apart by view id.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

public class HusbandBasicActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.HusbandBasicActivity> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        // This view is both a field and a click source, so the one lookup is cast into
        // tvActionRight and also gets the listener.
        view = (View) finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
        target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_gzdw, "field 'etGzdw'");
        target.etGzdw = finder.castView(view, R.id.et_gzdw, "field 'etGzdw'");
        view = (View) finder.findRequiredView(source, R.id.et_dwdh, "field 'etDwdh'");
        target.etDwdh = finder.castView(view, R.id.et_dwdh, "field 'etDwdh'");
        // The back area has no field; it is looked up only to route its clicks to onClick.
        view = (View) finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the five fields are cleared; reset does not touch the listeners set in inject.
     */
    @Override public void reset(T target) {
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.etName = null;
        target.etGzdw = null;
        target.etDwdh = null;
    }
}
