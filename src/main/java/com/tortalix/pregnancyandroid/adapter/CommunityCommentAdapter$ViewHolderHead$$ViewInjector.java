/*
 * Binds the sixteen views of the post-header layout to the fields of a ViewHolderHead, and reset
 * sets the same sixteen fields to null. Each id is first found as a required view in the source,
 * then cast to the field's declared type. The only exception is vDivider, which is stored as a
 * plain View without a cast. The source must contain every id listed here. Several ids are the
 * same ones the comment-row binding uses, so both layouts share those id names while each holder
 * has its own fields.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;

public class CommunityCommentAdapter$ViewHolderHead$$ViewInjector<T extends CommunityCommentAdapter.ViewHolderHead>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// A reused temporary for each lookup, used before the view is cast into its typed field.
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
		target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
		// The id tv_gravida_name goes into a field called tvName here, so the label names tvName
		// in any failure report.
		view = (View) finder.findRequiredView(source, R.id.tv_gravida_name, "field 'tvName'");
		target.tvName = (TextView) finder.castView(view, R.id.tv_gravida_name, "field 'tvName'");
		view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
		target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
		view = (View) finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
		target.tvVip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tvVip'");
		view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
		view = (View) finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
		target.gvImg = (GridView) finder.castView(view, R.id.gv_img, "field 'gvImg'");
		view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
		target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
		view = (View) finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
		target.tvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
		view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
		target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
		view = (View) finder.findRequiredView(source, R.id.tv_good, "field 'tvGood'");
		target.tvGood = (TextView) finder.castView(view, R.id.tv_good, "field 'tvGood'");
		view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
		target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
		// ll_bar is cast to LinearLayout, so the header layout must declare that view as a
		// LinearLayout for the cast to succeed.
		view = (View) finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
		target.llBar = (LinearLayout) finder.castView(view, R.id.ll_bar, "field 'llBar'");
		view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
		target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
		// The field type is View itself, so the found view is assigned directly and no cast check
		// is made.
		target.vDivider = (View) finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
		view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
		// The collect icon and the pinned icon are the only ImageView casts in this holder.
		target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
		view = (View) finder.findRequiredView(source, R.id.iv_zhi_ding, "field 'ivZhiDing'");
		target.ivZhiDing = (ImageView) finder.castView(view, R.id.iv_zhi_ding, "field 'ivZhiDing'");
	}

	/**
	 * Nulls every one of the sixteen fields that inject assigned, releasing the header's views
	 * from the holder.
	 */
	@Override
	public void reset(T target) {
		target.ivHead = null;
		target.tvName = null;
		target.tvDate = null;
		target.tvVip = null;
		target.tvContent = null;
		target.gvImg = null;
		target.tvAddress = null;
		target.tvCollect = null;
		target.tvComment = null;
		target.tvGood = null;
		target.tvMore = null;
		target.llBar = null;
		target.tvCommentCount = null;
		target.vDivider = null;
		target.ivCollect = null;
		target.ivZhiDing = null;
	}
}
