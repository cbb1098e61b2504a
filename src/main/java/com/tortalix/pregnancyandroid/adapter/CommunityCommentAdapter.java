/*
 * Feeds a list with a post header followed by its comments. Position 0 always shows the
 * CommunityHead passed in at construction. Later positions show list entries shifted by one, or a
 * single empty-state row when the list is empty. getCount, getItemViewType and getView share this
 * layout: getView switches on the view type to one of three builders, and each builder reuses
 * convertView when one is supplied and keeps its holder in the view's tag. Click listeners are
 * taken from ctx by casting it to View.OnClickListener, so the Context must implement that
 * interface. addMore appends comments and refreshes the list.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.CommunityComment;
import com.tortalix.pregnancyandroid.model.CommunityHead;
import com.tortalix.pregnancyandroid.model.CommunityLocation;
import com.tortalix.pregnancyandroid.update.utils.TextUtils;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityCommentAdapter extends BaseAdapter<CommunityComment> {

	/**
	 * The post shown in row 0. Every head bind reads it without a null check, so it must be set.
	 */
	private CommunityHead communityHead;

	public CommunityCommentAdapter(Context ctx, List<CommunityComment> list,
			CommunityHead communityHead) {
		super(ctx, list);
		this.communityHead = communityHead;
	}

	/**
	 * View-type ids. The list uses them to index its recycling pools, so they must stay in the
	 * range 0 to getViewTypeCount() minus 1.
	 */
	public static final int TYPE_HEAD = 0;
	public static final int TYPE_EMPTY = 1;
	public static final int TYPE_COMMENT = 2;

	@Override
	public int getViewTypeCount() {
		// Equals the number of TYPE_ constants above.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with 5 comments, position 0 is the header and positions 1 to 5 are comments.
		// With an empty list, position 1 is TYPE_EMPTY.
		int position_new = position;
		if (position_new == 0)
			return TYPE_HEAD;
		else if (position_new == 1)
			if (list.size() > 0)
				return TYPE_COMMENT;
			else
				return TYPE_EMPTY;
		return TYPE_COMMENT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list hands back a recycled convertView from the pool of the same type, so each
		// builder's tag cast finds the holder that builder stored.
		switch (getItemViewType(position)) {
		case TYPE_HEAD:
			convertView = getViewHead(position, convertView);
			break;
		case TYPE_EMPTY:
			convertView = getViewEmpty(position, convertView);
			break;
		case TYPE_COMMENT:
			convertView = getViewComment(position, convertView);
			break;
		default:
			break;
		}
		return convertView;
	}

	/** 帖子头 **/
	private View getViewHead(int position, View convertView) {
		// Fills row 0 from communityHead. The position argument is not used.
		ViewHolderHead holder;
		if (convertView == null) {
			convertView = View
					.inflate(ctx, R.layout.header_view_lv_community_comment,
							null);
			holder = new ViewHolderHead(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderHead) convertView.getTag();
		}
		// Clicks on the collect icon go to ctx, and the cast throws ClassCastException if ctx is
		// not a listener.
		holder.ivCollect.setVisibility(View.VISIBLE);
		holder.ivCollect.setOnClickListener((View.OnClickListener) ctx);

		// head
		if (!TextUtils.isEmpty(communityHead.getHeadPhoto())) {
			// The avatar name is appended to a fixed image host. resize with onlyScaleDown shrinks
			// only images larger than 200x200, centerCrop then fills the circle, and the
			// placeholder shows while loading.
			Picasso.with(ctx)
					.load("http://images.example/headPhoto/"
							+ communityHead.getHeadPhoto())
					.resize(200, 200).onlyScaleDown().centerCrop()
					.placeholder(R.drawable.ddf)
					.into(holder.ivHead);
		} else {
			// Loading the default drawable explicitly also replaces an avatar left over from a
			// recycled row.
			Picasso.with(ctx).load(R.drawable.ddf).into(holder.ivHead);
		}
		// name
		holder.tvName.setText(communityHead.getNick());
		// date
		holder.tvDate.setText(communityHead.getCreateDate());
		// vip
		if (communityHead.getLevel() == 200) {
			// Level 200 shows the doctor badge, 101 shows the admin badge, and any other level
			// hides the badge.
			holder.tvVip.setCompoundDrawablesWithIntrinsicBounds(
					ctx.getResources().getDrawable(R.drawable.v_doctor), null,
					null, null);
			holder.tvVip.setVisibility(View.VISIBLE);
		} else if (communityHead.getLevel() == 101) {
			holder.tvVip.setCompoundDrawablesWithIntrinsicBounds(
					ctx.getResources().getDrawable(R.drawable.v_admin), null,
					null, null);
			holder.tvVip.setVisibility(View.VISIBLE);
		} else {
			holder.tvVip.setVisibility(View.GONE);
		}
		// 置定图标
		holder.ivZhiDing.setVisibility(View.GONE);
		// content
		if (!TextUtils.isEmpty(communityHead.getContent())) {
			holder.tvContent.setText(communityHead.getContent());
			// Removes any line limit so the header shows the full post text.
			holder.tvContent.setMaxLines(Integer.MAX_VALUE);
			holder.tvContent.setVisibility(View.VISIBLE);
		} else {
			holder.tvContent.setVisibility(View.GONE);
		}
		holder.tvContent.setTextIsSelectable(true);
		// tvMore
		holder.tvMore.setVisibility(View.GONE);
		// 图片
		holder.gvImg.setVisibility(View.GONE);
		// The grid was hidden just above, so a recycled row without photos keeps no old images.
		// Previews and full photos are split on commas and paired by index, for example "a,b"
		// gives two cells.
		if (!TextUtils.isEmpty(communityHead.getPhotoPreviews())) {
			// 预览
			String[] previewUrls = communityHead.getPhotoPreviews().split(",");
			if (previewUrls != null && previewUrls.length > 0) {
				// 图片
				String[] photoUrls = communityHead.getPhotos().split(",");
				holder.gvImg.setAdapter(new ImagePreviewAdapter(ctx,
						new ArrayList<String>(Arrays.asList(previewUrls)),
						new ArrayList<String>(Arrays.asList(photoUrls)), 9));
				holder.gvImg.setVisibility(View.VISIBLE);
				// The grid is disabled and not clickable, so the grid itself takes no press or
				// click state.
				holder.gvImg.setClickable(false);
				holder.gvImg.setPressed(false);
				holder.gvImg.setEnabled(false);
			}
		}
		// 地理位置
		if (!TextUtils.isEmpty(communityHead.getLocation())) {
			// The location is stored as JSON text. The label is the city plus "·" and the POI name
			// when there is one, for example city A with POI B shows "A·B".
			CommunityLocation communityLocation = JSON.parseObject(
					communityHead.getLocation(), CommunityLocation.class);
			holder.tvAddress.setText(communityLocation.getCity()
					+ (TextUtils.isEmpty(communityLocation.getPoiName()) ? ""
							: "·" + communityLocation.getPoiName()));
			holder.tvAddress.setVisibility(View.VISIBLE);
		} else {
			holder.tvAddress.setVisibility(View.GONE);
		}

		// tvCollect
		if (communityHead.getFavorited() == null) {
			// A null favorited value means not collected. Any non-null value marks both the text
			// and the icon selected.
			holder.tvCollect.setSelected(false);
			holder.ivCollect.setSelected(false);
		} else {
			holder.tvCollect.setSelected(true);
			holder.ivCollect.setSelected(true);
		}

		// liked state
		if (communityHead.getLiked() == null) {
			// The like state follows the same null or non-null rule as favorited.
			holder.tvGood.setSelected(false);
		} else {
			holder.tvGood.setSelected(true);
		}

		// tvGood
		holder.tvGood.setText(String
				.valueOf(communityHead.getLikeCount() == null ? 0
						: communityHead.getLikeCount()));

		// tvCommentCount
		holder.tvCommentCount.setText(String.format(
				"%d条评论",
				communityHead.getCommentCount() == null ? 0 : communityHead
						.getCommentCount()));
		// The like count and comment count above show 0 when null, for example "0条评论". The action
		// bar is hidden in the header row.
		holder.llBar.setVisibility(View.GONE);
		return convertView;
	}

	/** 空页面 **/
	private View getViewEmpty(int position, View convertView) {

		// The empty row has no dynamic content, so it needs no holder and a recycled view is
		// returned unchanged.
		if (convertView == null) {
			convertView = View.inflate(ctx,
					R.layout.empty_view_lv_community_comment, null);
		}
		return convertView;
	}

	/** 评论数据 **/
	private View getViewComment(int position, View convertView) {
		ViewHolderComment holder;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.item_community_comment,
					null);
			holder = new ViewHolderComment(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderComment) convertView.getTag();
		}
		// Row 0 is the header, so row 1 maps to list index 0. This path is reached only when the
		// list is non-empty, because an empty list makes position 1 TYPE_EMPTY.
		CommunityComment communityComment = getItem(position - 1);

		// head
		if (!TextUtils.isEmpty(communityComment.getHeadPhoto())) {
			Picasso.with(ctx)
					.load("http://images.example/headPhoto/"
							+ communityComment.getHeadPhoto())
					.resize(200, 200).onlyScaleDown().centerCrop()
					.placeholder(R.drawable.ddf)
					.into(holder.ivHead);
		} else {
			Picasso.with(ctx).load(R.drawable.ddf).into(holder.ivHead);
		}
		holder.tvGravidaName.setText(communityComment.getNick());
		holder.tvDate.setText(communityComment.getCreateDate());

		// vip
		if (communityComment.getLevel() == 200) {
			holder.tvVip.setCompoundDrawablesWithIntrinsicBounds(
					ctx.getResources().getDrawable(R.drawable.v_doctor), null,
					null, null);
			holder.tvVip.setVisibility(View.VISIBLE);
		} else if (communityComment.getLevel() == 101) {
			holder.tvVip.setCompoundDrawablesWithIntrinsicBounds(
					ctx.getResources().getDrawable(R.drawable.v_admin), null,
					null, null);
			holder.tvVip.setVisibility(View.VISIBLE);
		} else {
			holder.tvVip.setVisibility(View.GONE);
		}
		// The floor number is the row position, so the first comment reads 第1楼.
		holder.tvLou.setText(String.format("第%d楼", position));
		// 评论
		if (!TextUtils.isEmpty(communityComment.getComment())) {
			// When the comment replies to another user, the text is prefixed with "回复 ", that
			// user's nick and a full-width colon.
			if (communityComment.getOtherGravidaID() != null) {
				holder.tvContent
						.setText("回复 "
								+ communityComment
										.getOtherNick()
								+ "："
								+ communityComment
										.getComment());
			} else {
				holder.tvContent.setText(communityComment.getComment());
			}
			holder.tvContent.setVisibility(View.VISIBLE);
		} else {
			holder.tvContent.setVisibility(View.GONE);
		}
		// 图片
		holder.gvImg.setVisibility(View.GONE);
		// This uses the same hide-then-fill grid logic as the header, so recycled comment rows do
		// not show another comment's images.
		if (!TextUtils.isEmpty(communityComment.getPhotoPreviews())) {
			// 预览
			String[] previewUrls = communityComment.getPhotoPreviews().split(
					",");
			if (previewUrls != null && previewUrls.length > 0) {
				// 图片
				String[] photoUrls = communityComment.getPhotos().split(",");
				holder.gvImg.setAdapter(new ImagePreviewAdapter(ctx,
						new ArrayList<String>(Arrays.asList(previewUrls)),
						new ArrayList<String>(Arrays.asList(photoUrls)), 9));
				holder.gvImg.setVisibility(View.VISIBLE);
				holder.gvImg.setClickable(false);
				holder.gvImg.setPressed(false);
				holder.gvImg.setEnabled(false);
			}
		}
		holder.tvContent.setTextIsSelectable(true);

		// The comment object is stored in tvComment's tag so the shared listener in ctx can tell
		// which comment was tapped.
		holder.tvComment.setTag(communityComment);
		holder.tvComment
				.setOnClickListener((View.OnClickListener) ctx);
		return convertView;
	}

	@Override
	public void addMore(List<CommunityComment> more) {
		// Appends to the shared list and notifies, so getCount grows by more.size().
		list.addAll(more);
		notifyDataSetChanged();
	}

	/**
	 * Row views, filled by ButterKnife.inject from the inflated comment layout.
	 */
	static class ViewHolderComment {
		@InjectView(R.id.iv_head)
		CircleImageView ivHead;
		@InjectView(R.id.tv_gravida_name)
		TextView tvGravidaName;
		@InjectView(R.id.tv_date)
		TextView tvDate;
		@InjectView(R.id.tv_vip)
		TextView tvVip;
		@InjectView(R.id.tv_lou)
		TextView tvLou;
		@InjectView(R.id.tv_comment)
		TextView tvComment;
		@InjectView(R.id.tv_content)
		TextView tvContent;
		@InjectView(R.id.gv_img)
		GridView gvImg;

		ViewHolderComment(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Header row views, bound the same way from the header layout.
	 */
	static class ViewHolderHead {
		@InjectView(R.id.iv_head)
		CircleImageView ivHead;
		@InjectView(R.id.tv_gravida_name)
		TextView tvName;
		@InjectView(R.id.tv_date)
		TextView tvDate;
		@InjectView(R.id.tv_vip)
		TextView tvVip;
		@InjectView(R.id.tv_content)
		TextView tvContent;
		@InjectView(R.id.gv_img)
		GridView gvImg;
		@InjectView(R.id.tv_address)
		TextView tvAddress;
		@InjectView(R.id.tv_collect)
		TextView tvCollect;
		@InjectView(R.id.tv_comment)
		TextView tvComment;
		@InjectView(R.id.tv_good)
		TextView tvGood;
		@InjectView(R.id.tv_more)
		TextView tvMore;
		@InjectView(R.id.ll_bar)
		LinearLayout llBar;
		@InjectView(R.id.tv_comment_count)
		TextView tvCommentCount;
		@InjectView(R.id.v_divider)
		View vDivider;
		@InjectView(R.id.iv_collect)
		ImageView ivCollect;
		@InjectView(R.id.iv_zhi_ding)
		ImageView ivZhiDing;

		public ViewHolderHead(View v) {
			ButterKnife.inject(this, v);
		}
	}

	@Override
	public int getCount() {
		// An empty list gives 2 rows, the header and the empty row. Otherwise the count is the
		// number of comments plus 1, for example 3 comments give 4 rows.
		return list.size() <= 0 ? 2 : list.size() + 1;
	}
}
