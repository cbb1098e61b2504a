/*
 * Records when a planned vaccine was given. init shows the PlanBody from the Intent with its state
 * and any execute date. onClickTime opens a date wheel in a popup that writes the picked day into
 * the time view as yyyy.MM.dd. onClickSubmit checks login and the picked date, then reqExecute
 * sends the date to URL_EXECUTE. A successful reply is parsed into the updated PlanBody, posted on
 * the bus as ON_COMMIT_VACCINE_PLAN for VaccineDetailActivity to redraw, and this screen finishes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VaccineSubmitActivity extends BaseActivity {

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.tv_left_time)
	TextView tvLeftTime;
	@InjectView(R.id.tv_left_state)
	TextView tvLeftState;
	
	@InjectView(R.id.tv_state)
	TextView tvState;
	@InjectView(R.id.tv_time)
	TextView tvTime;
	
	private PlanBody planBody;
	/**
	 * Kept so the popup's own Cancle and BtnSure callbacks can dismiss it; reset to null after
	 * each dismissal.
	 */
	private MyPopupWindow myPopupWindow = null;
	
	@Override
	protected int layoutResId() {
		return R.layout.activity_plan_execute;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		planBody = (PlanBody) getIntent().getSerializableExtra("planBody");
		tvActionTitle.setText("疫苗计划");
		tvLeftState.setText("接种状态");
		tvLeftTime.setText("接种时间");
		if (!TextUtils.isEmpty(planBody.getExcuteDate())) {
			tvState.setText("已接种");
			tvTime.setText(planBody.getExcuteDate().substring(0, 10).replaceAll("-", "."));
		} else {
			tvState.setText("未接种");
			tvTime.setText("");
		}
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}
	
	@OnClick(R.id.rl_time)
	void onClickTime(View view) {
		MyWheelView wheelView = new MyWheelView(oThis, new MyWheelView.CallBack() {
			@Override
			public void onScrollFinished(Date date) {
				// The text updates each time scrolling stops, so Cancle and BtnSure both only
				// close the popup and the last scrolled day stays.
				tvTime.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date).replaceAll("-", "."));
			}
		});
		myPopupWindow = new MyPopupWindow(oThis, view, wheelView.getView(), new MyPopupWindow.BackListenImpl() {
			@Override
			public void Cancle() {
				myPopupWindow.dismiss();
				myPopupWindow = null;
			}

			@Override
			public void BtnSure() {
				myPopupWindow.dismiss();
				myPopupWindow = null;
			}
		});
	}
	
	@OnClick(R.id.btn_submit)
	void onClickSubmit() {
		if (!MyApplication.getInstance().isLogin()) {
			startActivity(new Intent(oThis, LoginActivity.class));
			return;
		}
		
		// The time view also holds the chosen value, so empty text means there is no execute date
		// and no day has been picked yet.
		if (TextUtils.isEmpty(tvTime.getText())) {
			MessageUtils.showMsgDialog(oThis, "请选择接种时间");
			return;
		}
		
		//不能选择大于今天的日期
		Date date = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd	, tvTime.getText().toString().trim().replaceAll("\\.", "-"));
		// The bound is midnight at the start of tomorrow. A pick for today parses to today at
		// 00:00, which is before the bound and passes; a pick for tomorrow equals the bound and is
		// rejected.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DATE, 1);
		if (!date.before(calendar.getTime())) {
			MessageUtils.showMsgDialog(oThis, "不能选择今天之后的日期");
			return;
		}
		
		//不能选择小于计划日期的日期
		Date planDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, planBody.getPlanDate().substring(0, 10));
		if (date.before(planDate)) {
			MessageUtils.showMsgDialog(oThis, "请选择" + planBody.getPlanDate().substring(0, 10).replaceAll("-", ".") + "之后的日期");
			return;
		}
		
		//信息提交
		openProDialog("");
		reqExecute(planBody.getId(), date, null, URLUtils.URL_EXECUTE);
	}
	
	void reqExecute(int planItemID, Date executeDate, String executeJson, String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("planItemID", String.valueOf(planItemID));
		// The execute date is sent with the full date-time pattern; a day parsed from the wheel
		// text has no time part, so it goes out at midnight.
		map.put("executeDate", MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, executeDate));
		map.put("executeJson", executeJson);
		new BaseAsyncTask(map, url) {
			@Override
			protected void onPostExecute(JSONObject jb) {
				closeProDialog();
				super.onPostExecute(jb);
				if (jb != null) {
					// A success code of 0 means the date was saved, and the data field is then a
					// JSON array whose first element is the updated entry. Any other code shows
					// the server's err text, and a null reply shows a connection failure toast.
					if (jb.getInteger("success") == 0) {
						Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
						PlanBody planBody = JSON.parseArray(jb.getString("data"), PlanBody.class).get(0);
						BusProvider.getBus().post(new BusEvent("ON_COMMIT_VACCINE_PLAN", planBody));
						finish();
					} else { 
						Toast.makeText(oThis, jb.getString("err"),Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败！",Toast.LENGTH_SHORT).show();
				}
			};
		}.execute();
	}
}
