/*
 * Shows a check plan as a list, with one row per PlanBody whose originJson holds an InspectItem.
 * For each row getView numbers the check by position and works out its date window from the due
 * date and its start and end weeks. Rows whose window has ended are greyed out and locked, while
 * open rows show their reminder state. The reminder button edits the parsed item, writes it into
 * the hosting InspectPlanActivity's inspectItems at the same position and calls setAlarm, so the
 * adapter's context must be that activity.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.tortalix.pregnancyandroid.activity.InspectPlanActivity;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.dialog.TimeDialog;
import com.tortalix.pregnancyandroid.model.InspectItem;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InspectAdapter extends BaseAdapter<PlanBody> {

	/**
	 * The due date every row's date window is worked out from; it is set once at construction.
	 */
	private String dueDate;
	public InspectAdapter(Context ctx, List<PlanBody> list,String dueDate) {
		super(ctx, list);
		this.dueDate=dueDate;
	}

	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.item_inspect, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		PlanBody planBody = getItem(position);
		// The item is parsed again on each bind, so reminder edits in the click handler below
		// change this copy and the activity's list, not planBody.
		final InspectItem inspectItem = JSON.parseObject(planBody.getOriginJson(),InspectItem.class);
		// Check numbers follow list position, so position 0 is check 1 and the list must be in
		// plan order.
		holder.tvTitle.setText(String.format("第%d次产检", position + 1));
		holder.tvImportanceContent.setText(inspectItem.getImportant());
		// The Integer weeks are compared with equals. A single-week check shows one week, and a
		// span shows both ends.
		if (!inspectItem.getStartWeek().equals(inspectItem.getEndWeek())) {
			holder.tvWeekRange.setText(String.format("孕%d~%d周",inspectItem.getStartWeek(), inspectItem.getEndWeek()));
		} else
			holder.tvWeekRange.setText(String.format("孕%d周", inspectItem.getStartWeek()));

		// The offset passed is 7 × week − 280, where 280 is 40 weeks: startWeek 12 gives 84 − 280
		// = −196. The end uses one day before week endWeek+1 starts, so endWeek 16 gives 7 × 17 −
		// 280 − 1 = −162.
		String currentDateStart=MyTimeUtil.GetSysDate(MyTimeUtil.yyyy_MM_dd,dueDate,0,0,7*inspectItem.getStartWeek()-280);
		String currentDateEnd=MyTimeUtil.GetSysDate(MyTimeUtil.yyyy_MM_dd,dueDate,0,0,7*(inspectItem.getEndWeek()+1)-280-1);

		//判断是否已经实际产检
		if(!TextUtils.isEmpty(planBody.getExcuteDate())){
			holder.tvDateRange.setText("产检时间  "+planBody.getExcuteDate().substring(0,10).replaceAll("-","."));
		}else{
			holder.tvDateRange.setText(currentDateStart.replaceAll("-",".")+"~"+currentDateEnd.replaceAll("-","."));
		}

		//判断当前时间与产检日期范围的大小，已过期则置为灰
		Long days=MyTimeUtil.getDaysOfTowDiffDate(MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd,currentDateEnd.replaceAll("\\.","-")),new Date());
		if(days>0){
			holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.text_gray3));
			holder.tvWeekRange.setTextColor(ctx.getResources().getColor(R.color.text_gray3));
			holder.tvDateRange.setTextColor(ctx.getResources().getColor(R.color.text_gray3));
			holder.tvImportanceContent.setTextColor(ctx.getResources().getColor(R.color.text_gray3));
			holder.tvImportance.setTextColor(ctx.getResources().getColor(R.color.text_gray3));
			holder.tvImportance.setBackgroundResource(R.drawable.bg_tv_importance_disabled);
			holder.ivArrow.setImageResource(R.drawable.arrow_right_gray2);
			holder.tvAlert.setText("过期");
			holder.ivClock.setImageResource(R.drawable.btx);
			holder.tvAlert.setBackgroundColor(Color.GRAY);
			holder.tvAlert.setClickable(false);
			holder.tvAlertDate.setText("");
			// A check she recorded keeps its date.
			if(TextUtils.isEmpty(planBody.getExcuteDate()))
				holder.tvDateRange.setText("未完成");
		}else{
			// Every style the expired branch changes is restored here, because a recycled view may
			// last have shown an expired row. The clock icon comes back from the drawable saved in
			// the holder.
			holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.text_black));
			holder.tvWeekRange.setTextColor(ctx.getResources().getColor(R.color.text_gray2));
			holder.tvDateRange.setTextColor(ctx.getResources().getColor(R.color.text_gray));
			holder.tvImportanceContent.setTextColor(ctx.getResources().getColor(R.color.text_black));
			holder.tvImportance.setTextColor(ctx.getResources().getColor(R.color.text_pink2));
			holder.tvImportance.setBackgroundResource(R.drawable.bg_tv_importance);
			holder.ivArrow.setImageResource(R.drawable.arrow_right_gray);
			holder.ivClock.setImageDrawable(holder.clockDefault);
			holder.tvAlert.setBackgroundColor(ctx.getResources().getColor(R.color.text_pink2));
			// The stored alert date sets the button text. With a date, only its first 16
			// characters (date, hours and minutes) are shown, so alertDate must be at least that
			// long.
			if(TextUtils.isEmpty(inspectItem.getAlertDate())){
				holder.tvAlertDate.setText("");
				holder.tvAlert.setText("提醒");
			}else {
				holder.tvAlertDate.setText("将提醒于:"+inspectItem.getAlertDate().substring(0,16));
				holder.tvAlert.setText("不提醒");
			}
		}

		// The listener reaches the views through this final copy of the holder. A new listener is
		// set on every bind, so it always acts on the current row's item and position.
		final ViewHolder alertHolder=holder;
		holder.tvAlert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle is decided by the text on screen, not by inspectItem. An empty
				// alert-date line opens the time picker, and anything else clears the reminder.
				if(alertHolder.tvAlertDate.getText().equals(""))
				{
							   // The picker starts at the current time, and only its callback
							   // changes the item, the activity's list and the alarms.
							   new TimeDialog(ctx, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), new TimeDialog.TimeDialogValue() {
									@Override
									public void findTimeDialogValue(String date) {
										// Only the yyyy-MM-dd HH:mm part of the picked time is
										// kept, the same 16-character form the bind path reads
										// back.
										inspectItem.setAlertDate(date.toString().substring(0,16));
										alertHolder.tvAlertDate.setText("将提醒于:" + date.toString().substring(0, 16));
										alertHolder.tvAlert.setText("不提醒");
										((InspectPlanActivity) ctx).inspectItems.set(position, inspectItem);
										((InspectPlanActivity) ctx).setAlarm();
									}
								}).builder().setPositiveButton("确认提醒",new View.OnClickListener(){

									@Override
									public void onClick(View view) {

									}
								}).show();
				}else{
					// Clearing writes an empty alert date back along the same path as setting one,
					// then calls setAlarm again with the updated item in place.
					inspectItem.setAlertDate("");
					alertHolder.tvAlertDate.setText("");
					alertHolder.tvAlert.setText("提醒");
					((InspectPlanActivity) ctx).inspectItems.set(position, inspectItem);
					((InspectPlanActivity) ctx).setAlarm();
				}
			}
		});
		//setOnClickListener makes the view clickable again, so expired items are disabled here
		holder.tvAlert.setClickable(days <= 0);
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.ll_root)             LinearLayout llRoot;
		@InjectView(R.id.tv_title)            TextView tvTitle;
		@InjectView(R.id.tv_week_range)       TextView tvWeekRange;
		@InjectView(R.id.tv_date_range)       TextView tvDateRange;
		@InjectView(R.id.iv_clock)            ImageView ivClock;
		@InjectView(R.id.tv_alert)            TextView tvAlert;
		@InjectView(R.id.tv_alert_date)       TextView tvAlertDate;
		@InjectView(R.id.tv_importance_content)TextView tvImportanceContent;
		@InjectView(R.id.iv_arrow)            ImageView ivArrow;
		@InjectView(R.id.tv_importance)       TextView tvImportance;
		/**
		 * Holds the clock icon the layout starts with. It is read once in the constructor, before
		 * any bind can replace it with the expired icon.
		 */
		Drawable clockDefault;

		ViewHolder(View root) {
			ButterKnife.inject(this, root);
			clockDefault = ivClock.getDrawable();
		}
	}
}
