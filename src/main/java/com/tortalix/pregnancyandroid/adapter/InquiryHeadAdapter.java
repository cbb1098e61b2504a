/*
 * Fills the rows of a list of inquiry heads, each one a doctor or team consultation. For each row
 * getView reuses or creates a ViewHolder and fills the name, department and title fields from
 * either the doctor data or the team data. It then loads the avatar with Picasso and sets the
 * state and question text by the numeric state. Last, it queries the local database for this
 * inquiry's unread notifications to show a count badge. The bound InquiryHead is also stored on
 * the row view under a keyed tag.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.activeandroid.query.Select;
import com.readystatesoftware.viewbadger.BadgeView;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.model.InquiryNotification;
import com.tortalix.pregnancyandroid.view.CircleImageView;

import java.util.List;

public class InquiryHeadAdapter extends BaseAdapter<InquiryHead> {

	public InquiryHeadAdapter(Context ctx, List<InquiryHead> list) {
		super(ctx, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows carry their ViewHolder in the view's plain tag, and a holder is made only
		// once per new row. So every field below must be set on each bind, or it keeps the
		// previous row's value.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_inquiry_head, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		final InquiryHead inquiryHead = getItem(position);
		//显示问诊团队/医生姓名、部门(主任)、级别
		if(!TextUtils.isEmpty(inquiryHead.getDoctorName())){
			holder.tvName.setText(inquiryHead.getDoctorName().toString());
			holder.tvDept.setText(inquiryHead.getDepartmentName().toString());
			holder.tvLevel.setText(inquiryHead.getTitleName().toString());
		}else if(!TextUtils.isEmpty(inquiryHead.getTeamName())){
			holder.tvName.setText(inquiryHead.getTeamName().toString());
			holder.tvDept.setText("组长：");
			holder.tvLevel.setText(inquiryHead.getMasterDoctorName().toString());
		}

		//头像地址
		if(!TextUtils.isEmpty(inquiryHead.getTeamLogo())){
			Picasso.with(ctx).load(inquiryHead.getTeamLogo()).placeholder(R.drawable.menu_inquiry).error(R.drawable.menu_inquiry).resize(200, 200).onlyScaleDown().into(holder.ivHead);
		}else if(!TextUtils.isEmpty(inquiryHead.getDoctorHeadPhoto())){
			String headPhotoUrl = "http://images.example/headPhoto/" + inquiryHead.getDoctorHeadPhoto();
			Picasso.with(ctx).load(headPhotoUrl).placeholder(R.drawable.menu_inquiry).error(R.drawable.menu_inquiry).resize(200, 200).onlyScaleDown().into(holder.ivHead);
		}else{
			// Cancelling first stops a Picasso load still pending for this view's previous item
			// from replacing the default image afterwards.
			Picasso.with(ctx).cancelRequest(holder.ivHead);
			holder.ivHead.setImageResource(R.drawable.menu_inquiry);
		}
		//最近提问时间
		//内容、状态
		if(inquiryHead.getState().intValue()==0){
			holder.tvDate.setText("尚未咨询");
			holder.tvContent.setVisibility(View.GONE);
			holder.tvState.setVisibility(View.INVISIBLE);
		}else{
			holder.tvDate.setText("咨询日期：" + inquiryHead.getLastRequestDate());
			holder.tvContent.setText(inquiryHead.getTitle().toString());
			if(inquiryHead.getState().intValue()==1){
				holder.tvState.setText("进行中");
				holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_pink2));
			}
			if(inquiryHead.getState().intValue()==2){
				holder.tvState.setText("待评价");
				holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_pink4));
			}
			if(inquiryHead.getState().intValue()==3){
				holder.tvState.setText("已完成");
				holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_black));
			}
			holder.tvContent.setVisibility(View.VISIBLE);
			holder.tvState.setVisibility(View.VISIBLE);
		}
		//是否有新消息，有则显示小红点
		List<InquiryNotification> inquiryNotifications= new Select().from(InquiryNotification.class).where("serviceID=? and isRead=0",inquiryHead.getId()).execute();
		if(inquiryNotifications.size() > 0){
			// One BadgeView is made per row view and kept in tvUnreadCount's tag, so recycled rows
			// reuse it. With no unread rows an existing badge is hidden, and a view that never had
			// a badge needs nothing.
			if(holder.tvUnreadCount.getTag() == null){
				BadgeView badgeView = new BadgeView(ctx, holder.tvUnreadCount);
				holder.tvUnreadCount.setTag(badgeView);
			}
			BadgeView badgeView = (BadgeView) holder.tvUnreadCount.getTag();
			badgeView.setText(String.valueOf(inquiryNotifications.size()));
			badgeView.show();
		}else{
			if(holder.tvUnreadCount.getTag() != null){
				BadgeView badgeView = (BadgeView) holder.tvUnreadCount.getTag();
				badgeView.hide();
			}
		}

		// This keyed tag is separate from the plain tag that holds the ViewHolder, so storing the
		// item here does not break recycling.
		convertView.setTag(R.id.tag_inquiry_head, inquiryHead);
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.iv_head)					CircleImageView ivHead;
		@InjectView(R.id.tv_name)					TextView tvName;
		@InjectView(R.id.tv_state)					TextView tvState;
		@InjectView(R.id.tv_dept)					TextView tvDept;
		@InjectView(R.id.tv_level)					TextView tvLevel;
		@InjectView(R.id.tv_date)					TextView tvDate;
		@InjectView(R.id.tv_content)				TextView tvContent;
		@InjectView(R.id.tv_unread_count)		TextView tvUnreadCount;

		ViewHolder(View root) {
			ButterKnife.inject(this, root);
		}
	}
}
