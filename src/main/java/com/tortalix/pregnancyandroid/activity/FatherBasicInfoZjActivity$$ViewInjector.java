/*
 * Binds the activity's layout to its fields and click handler: inject looks up each view by id in
 * source through the ButterKnife Finder, casts it and stores it in the matching field of target,
 * and hooks the clickable views to target.onClick, while reset later nulls those same fields. The
 * fields are package-private on the activity, so this class must stay in the activity's package to
 * assign them. inject has to run before the activity reads any of these fields, since they stay
 * null until then.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;

/**
 * Typed on T so the same binding also serves any subclass of the activity.
 */
public class FatherBasicInfoZjActivity$$ViewInjector<T extends FatherBasicInfoZjActivity>
        implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with an error that includes the given description when an id is
     * absent from source, so a layout missing any of these ids stops injection instead of leaving
     * a field null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvActionTitle'");
        target.tvActionTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvActionTitle'");
        // tv_action_right is both stored and clickable, so its lookup description names the field
        // and the method together.
        view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight' and method 'onClick'");
        target.tvActionRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
        // DebouncingOnClickListener drops a click that follows too quickly after one it has just
        // delivered, so a double tap on save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_id_card_no, "field 'etIdCardNo'");
        target.etIdCardNo = (EditText) finder.castView(view, R.id.et_id_card_no, "field 'etIdCardNo'");
        view = finder.findRequiredView(source, R.id.et_nation, "field 'etNation'");
        target.etNation = (EditText) finder.castView(view, R.id.et_nation, "field 'etNation'");
        view = finder.findRequiredView(source, R.id.tv_marry_state, "field 'tvMarryState'");
        target.tvMarryState = (TextView) finder.castView(view, R.id.tv_marry_state, "field 'tvMarryState'");
        view = finder.findRequiredView(source, R.id.tv_marry_reg_date, "field 'tvMarryRegDate'");
        target.tvMarryRegDate = (TextView) finder.castView(view, R.id.tv_marry_reg_date, "field 'tvMarryRegDate'");
        view = finder.findRequiredView(source, R.id.et_hukou, "field 'etHukou'");
        target.etHukou = (EditText) finder.castView(view, R.id.et_hukou, "field 'etHukou'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = (EditText) finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.et_mobil, "field 'etMobil'");
        target.etMobil = (EditText) finder.castView(view, R.id.et_mobil, "field 'etMobil'");
        // The views below are only clickable and not stored, so no field keeps a reference to
        // them; each listener passes the clicked view on so onClick can branch on its id.
        view = finder.findRequiredView(source, R.id.rl_marry_state, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_marry_reg_date, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_nation, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvActionTitle = null;
        target.tvActionRight = null;
        target.etName = null;
        target.etIdCardNo = null;
        target.etNation = null;
        target.tvMarryState = null;
        target.tvMarryRegDate = null;
        target.etHukou = null;
        target.etAddress = null;
        target.etMobil = null;
    }
}
