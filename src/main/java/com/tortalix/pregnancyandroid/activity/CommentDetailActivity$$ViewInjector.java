/*
 * Binds CommentDetailActivity's annotated view fields to their views and wires its back button.
 * inject looks up each required view by resource id in source, casts it to the field's type and
 * stores it on target. It then attaches a debounced click listener to iv_action_left that calls
 * onClickLeft. inject must run before the activity reads these fields, as its init method does.
 * reset later nulls the same fields.
 */
package com.tortalix.pregnancyandroid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;

public class CommentDetailActivity$$ViewInjector<T extends CommentDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from source,
        // and the quoted description names the field in that error. castView throws if the found
        // view is not the expected widget type.
        view = (View) finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
        target.tvMasterDoctorName = (TextView) finder.castView(view, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
        view = (View) finder.findRequiredView(source, R.id.tv_member_count, "field 'tvMemberCount'");
        target.tvMemberCount = (TextView) finder.castView(view, R.id.tv_member_count, "field 'tvMemberCount'");
        view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
        // The three radio buttons hmy, my and bmy are bound separately from their group rg, so the
        // activity can check or disable each one directly.
        view = (View) finder.findRequiredView(source, R.id.hmy, "field 'hmy'");
        target.hmy = (RadioButton) finder.castView(view, R.id.hmy, "field 'hmy'");
        view = (View) finder.findRequiredView(source, R.id.my, "field 'my'");
        target.my = (RadioButton) finder.castView(view, R.id.my, "field 'my'");
        view = (View) finder.findRequiredView(source, R.id.bmy, "field 'bmy'");
        target.bmy = (RadioButton) finder.castView(view, R.id.bmy, "field 'bmy'");
        view = (View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
        view = (View) finder.findRequiredView(source, R.id.gv_check, "field 'gv_check'");
        target.gv_check = (GridView) finder.castView(view, R.id.gv_check, "field 'gv_check'");
        view = (View) finder.findRequiredView(source, R.id.rb, "field 'ratingBar'");
        target.ratingBar = (RatingBar) finder.castView(view, R.id.rb, "field 'ratingBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction'");
        target.tvSatisfaction = (TextView) finder.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'");
        // No field holds the back icon, so the view is fetched only to receive the listener, and
        // the description names the target method instead of a field.
        view = (View) finder.findRequiredView(source, R.id.iv_action_left, "method 'onClickLeft'");
        // ButterKnife's debouncing listener ignores a repeat click delivered before the first one
        // has been handled, so a fast double tap calls onClickLeft once and does not finish the
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset clears only the view fields; the click listener stays on the icon and still holds
        // target.
        target.tvTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvMasterDoctorName = null;
        target.tvMemberCount = null;
        target.rg = null;
        target.hmy = null;
        target.my = null;
        target.bmy = null;
        target.etComment = null;
        target.gv_check = null;
        target.ratingBar = null;
        target.tvSatisfaction = null;
    }
}
