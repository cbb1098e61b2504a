/*
 * Binds the nine row views of a team list item to the fields of TeamAdapter.ViewHolder, and clears
 * them again. ButterKnife.inject in the holder's constructor reaches inject here, which looks up
 * each id in the inflated row and casts it to the field's declared type. reset nulls the same
 * fields so the holder no longer refers to the views.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;

public class TeamAdapter$ViewHolder$$ViewInjector<T extends TeamAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
  /**
   * Each id must exist in the row layout. findRequiredView throws when an id is missing, and
   * castView throws when a view is not of the field's type; in both cases the error names the
   * field. Renaming an id or changing a widget class in item_team therefore has to be matched in
   * the holder.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_inquiry_count, "field 'tvInquiryCount'");
    target.tvInquiryCount = finder.castView(view, R.id.tv_inquiry_count, "field 'tvInquiryCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
    target.tvMasterDoctorName = finder.castView(view, R.id.tv_master_doctor_name, "field 'tvMasterDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_member_count, "field 'tvMemberCount'");
    target.tvMemberCount = finder.castView(view, R.id.tv_member_count, "field 'tvMemberCount'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to inject should also be nulled
   * here.
   */
  @Override public void reset(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvInquiryCount = null;
    target.tvCommentCount = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvMasterDoctorName = null;
    target.tvMemberCount = null;
    target.tvHospital = null;
  }
}
