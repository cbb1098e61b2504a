/*
 * Shows a list of inquiry notifications grouped under date headers, filling the doctor, team and
 * text from JSON strings stored on each notification. getView shows a row's date only when it
 * differs from the previous item's day. It then parses the stored inquiry head and message with
 * fastjson. Finally it marks the notification read and saves it, so binding a row is what records
 * it as seen.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.model.InquiryMessage;
import com.tortalix.pregnancyandroid.model.InquiryNotification;

import java.util.List;

public class InquiryNotificationAdapter extends BaseAdapter<InquiryNotification> {

	public InquiryNotificationAdapter(Context ctx, List<InquiryNotification> list) {
		super(ctx, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.item_inquiry_message, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		InquiryNotification inquiryMsg = getItem(position);
		// The first ten characters of receiveDate are used as the day, so receiveDate must be at
		// least ten characters long or substring throws.
		holder.tvDate.setText(inquiryMsg.getReceiveDate().substring(0,10));
		//保证每天日期只展示一次
		if(position > 0 ){
			if(inquiryMsg.getReceiveDate().substring(0,10).equals(getItem(position-1).getReceiveDate().substring(0,10))){
				holder.tvDate.setVisibility(View.GONE);
			}else{
				holder.tvDate.setVisibility(View.VISIBLE);
			}
		}else{
			holder.tvDate.setVisibility(View.VISIBLE);
		}

		// An empty head string blanks the team line rather than leaving a recycled row's text in
		// place.
		if(!TextUtils.isEmpty(inquiryMsg.getInquiryHead())){
			InquiryHead inquiryHead= JSON.parseObject(inquiryMsg.getInquiryHead(), InquiryHead.class);
			holder.tvTeamName.setText(inquiryHead.getHospitalName()+"·"+inquiryHead.getTeamName());
		}else{
			holder.tvTeamName.setText("");
		}

		// With no message JSON, the row shows a fixed label and the notification's summary instead
		// of a doctor's reply.
		if(!TextUtils.isEmpty(inquiryMsg.getInquiryContent())){
			InquiryMessage inquiryMessage= JSON.parseObject(inquiryMsg.getInquiryContent(), InquiryMessage.class);
			holder.tvDoctorName.setText(inquiryMessage.getDoctorName()+"医生");
			holder.tvContent.setText("回复了您：" + inquiryMessage.getContent());
		}else{
			holder.tvDoctorName.setText("问诊关闭");
			holder.tvContent.setText(inquiryMsg.getSummary());
		}

		//设置为已读
		inquiryMsg.setRead(true);
		inquiryMsg.save();
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_date)		TextView tvDate;
		@InjectView(R.id.tv_doctor_name)		TextView tvDoctorName;
		@InjectView(R.id.tv_team_name)		TextView tvTeamName;
		@InjectView(R.id.tv_content)		TextView tvContent;

		ViewHolder(View root) {
			ButterKnife.inject(this, root);
		}
	}
}
