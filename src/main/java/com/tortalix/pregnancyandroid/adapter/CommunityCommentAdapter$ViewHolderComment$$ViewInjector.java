/*
 * Binds each view of a comment row to the matching field of a ViewHolderComment, and clears those
 * fields again. For each layout id, inject finds the required view in the source and casts it to
 * the field's type, and reset sets the same eight fields back to null. inject needs a view tree
 * that holds every listed id. The quoted field name passed with each lookup is the label used in
 * the failure report when a view is missing or has the wrong type.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.view.CircleImageView;

public class CommunityCommentAdapter$ViewHolderComment$$ViewInjector<T extends CommunityCommentAdapter.ViewHolderComment>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// A single temporary holds each looked-up view until it is cast and stored in its field.
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
		// The cast target must match the declared field type in ViewHolderComment, here
		// CircleImageView rather than a plain ImageView.
		target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
		view = (View) finder.findRequiredView(source, R.id.tv_gravida_name, "field 'tvGravidaName'");
		target.tvGravidaName = (TextView) finder.castView(view, R.id.tv_gravida_name, "field 'tvGravidaName'");
		view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
		target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
		view = (View) finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
		target.tvVip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tvVip'");
		view = (View) finder.findRequiredView(source, R.id.tv_lou, "field 'tvLou'");
		target.tvLou = (TextView) finder.castView(view, R.id.tv_lou, "field 'tvLou'");
		view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
		target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
		view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
		view = (View) finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
		// The grid is bound last. After this call the holder keeps references to all eight views
		// until reset runs.
		target.gvImg = (GridView) finder.castView(view, R.id.gv_img, "field 'gvImg'");
	}

	/**
	 * Drops every reference that inject set, so the holder no longer keeps the row's views
	 * reachable.
	 */
	@Override
	public void reset(T target) {
		target.ivHead = null;
		target.tvGravidaName = null;
		target.tvDate = null;
		target.tvVip = null;
		target.tvLou = null;
		target.tvComment = null;
		target.tvContent = null;
		target.gvImg = null;
	}
}
