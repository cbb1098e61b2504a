/*
 * Binds CommentActivity's views and click handlers for ButterKnife. inject looks up each required
 * view by resource id in source, casts it into the matching field of target, and attaches
 * debounced click listeners that call the activity's save and back methods. reset clears the same
 * fields again. inject must run before the activity touches any of these fields, and the fields
 * are null once reset has run.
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

public class CommentActivity$$ViewInjector<T extends com.tortalix.pregnancyandroid.activity.CommentActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here with an
   * error naming the field or method from the description string, instead of leaving a null field.
   * The local view is reused for every lookup, so a listener must be attached before view is
   * reassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvRight' and method 'onClickSave'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_action_right, "field 'tvRight'");
    // The tv_action_right view serves both as the tvRight field and as the save button.
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap submits only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSave();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_action_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
    target.tvMasterDoctorName = (TextView) finder.castView(view, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tvMemberCount'");
    target.tvMemberCount = (TextView) finder.castView(view, R.id.tv_member_count, "field 'tvMemberCount'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.hmy, "field 'hmy'");
    target.hmy = (RadioButton) finder.castView(view, R.id.hmy, "field 'hmy'");
    view = finder.findRequiredView(source, R.id.my, "field 'my'");
    target.my = (RadioButton) finder.castView(view, R.id.my, "field 'my'");
    view = finder.findRequiredView(source, R.id.bmy, "field 'bmy'");
    target.bmy = (RadioButton) finder.castView(view, R.id.bmy, "field 'bmy'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.gv_check, "field 'gv_check'");
    target.gv_check = (GridView) finder.castView(view, R.id.gv_check, "field 'gv_check'");
    view = finder.findRequiredView(source, R.id.rb, "field 'ratingBar'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.rb, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    target.tvSatisfaction = (TextView) finder.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    // ll_action_left is bound only for its click handler and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ll_action_left, "method 'onClickLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLeft();
        }
      });
  }

  /**
   * Nulls each of the fourteen fields set in inject; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.tvRight = null;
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
