/*
 * Shows one vaccine plan entry. init reads a PlanBody, the childrenID and the showIvRight flag
 * from the launching Intent, then refreshUI fills the name, description, body part, effect,
 * contraindication, reaction, state and time views. The vaccine details come from the JSON string
 * carried by the PlanBody, and the status comes from its execute and plan dates. The right action
 * opens VaccinePlanActivity for the same child, and submit opens VaccineSubmitActivity with the
 * current PlanBody. An ON_COMMIT_VACCINE_PLAN event replaces the stored PlanBody and redraws the
 * screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.model.PlanHead;
import com.tortalix.pregnancyandroid.model.Vaccine;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import java.util.Date;

public class VaccineDetailActivity extends BaseActivity {

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.tv_action_right)
	TextView tvActionRight;

	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_desc)
	TextView tvDesc;
	@InjectView(R.id.tv_area_desc)
	TextView tvArea;
	@InjectView(R.id.tv_effect_desc)
	TextView tvEffect;
	@InjectView(R.id.tv_contraindication_desc)
	TextView tvContraindication;
	@InjectView(R.id.tv_reaction_desc)
	TextView tvReaction;
	
	@InjectView(R.id.tv_state)
	TextView tvState;
	@InjectView(R.id.tv_time)
	TextView tvTime;
	
	@InjectView(R.id.btn_submit)
	LinearLayout btnSubmit;
	
	/**
	 * Current plan entry: set in init, replaced by onBusEvent, and forwarded by onClickSubmit.
	 */
	private PlanBody planBody;
	/**
	 * Child id passed on to VaccinePlanActivity; it is 0 when the Intent lacks it.
	 */
	private int childrenID;

	@Override
	protected int layoutResId() {
		return R.layout.activity_vaccine_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionRight.setText("疫苗计划");
		// The right action text is shown unless the caller passes showIvRight as false.
		tvActionRight.setVisibility(getIntent().getBooleanExtra("showIvRight", true) ? View.VISIBLE : View.GONE);
		
		planBody = (PlanBody) getIntent().getSerializableExtra("planBody");
		childrenID = getIntent().getIntExtra("childrenID", 0);
		refreshUI(planBody);
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.ll_action_right)
	void onClickRight() {
		PlanHead planHead = new PlanHead();
		planHead.setPlanHeadID(planBody.getPlanHeadID());
		startActivity(new Intent(oThis, VaccinePlanActivity.class).putExtra("childrenID", childrenID));
	}
	
	@OnClick(R.id.btn_submit)
	void onClickSubmit() {
		startActivity(new Intent(oThis, VaccineSubmitActivity.class).putExtra("planBody", planBody));
	}
	
	void refreshUI(PlanBody planBody) {
		// The vaccine fields are parsed again from the entry's origin JSON on every refresh.
		Vaccine vaccine = JSON.parseObject(planBody.getOriginJson(), Vaccine.class);
		
		if (!TextUtils.isEmpty(vaccine.getVaccineName())) {
			tvName.setText(vaccine.getVaccineName());
			tvActionTitle.setText(vaccine.getVaccineName());
		} else {
			tvName.setText("");
			tvActionTitle.setText("");
		}
		
		if (!TextUtils.isEmpty(vaccine.getRemark())) {
			tvDesc.setText(vaccine.getRemark());
		} else {
			tvDesc.setText("");
		}
		
		// These four fields are written only when non-empty, so an empty value leaves whatever
		// text the view already holds.
		if (!TextUtils.isEmpty(vaccine.getBodyPart())) {
			tvArea.setText(vaccine.getBodyPart());
		}
		
		if (!TextUtils.isEmpty(vaccine.getEffect())) {
			tvEffect.setText(vaccine.getEffect());
		}
		
		if (!TextUtils.isEmpty(vaccine.getContraindication())) {
			tvContraindication.setText(vaccine.getContraindication());
		}
		
		if (!TextUtils.isEmpty(vaccine.getReaction())) {
			tvReaction.setText(vaccine.getReaction());
		}
		
		// A non-empty execute date marks the vaccine as given. Its first ten characters are shown
		// with dots, so a value shaped yyyy-MM-dd HH:mm:ss is shown as yyyy.MM.dd, and submit is
		// enabled.
		if (!TextUtils.isEmpty(planBody.getExcuteDate())) {
			tvState.setText("已接种");
			tvTime.setText("接种时间  " + planBody.getExcuteDate().substring(0, 10).replaceAll("-", "."));
			tvTime.setVisibility(View.VISIBLE);
			btnSubmit.setEnabled(true);
		} else {
			// Otherwise the plan date, parsed with the full date-time pattern, decides the case.
			// If it has already passed, the entry is shown as not given, the time row is hidden
			// and submit is enabled. If it is still ahead, the expected day is shown and submit is
			// disabled.
			Date planDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, planBody.getPlanDate());
			if (planDate.before(new Date())) {
				tvState.setText("未接种");
				tvTime.setVisibility(View.GONE);
				btnSubmit.setEnabled(true);
			} else {
				tvState.setText("未接种");
				tvTime.setText("预计时间  " + planBody.getPlanDate().substring(0, 10).replaceAll("-", "."));
				tvTime.setVisibility(View.VISIBLE);
				btnSubmit.setEnabled(false);
			}
		}
	}
	
	@Subscribe
	public void onBusEvent(BusEvent busEvent) {
		// Only the ON_COMMIT_VACCINE_PLAN code is handled; VaccineSubmitActivity posts it with the
		// saved PlanBody after a successful submit.
		if (busEvent.getCode().equals("ON_COMMIT_VACCINE_PLAN")) {
			planBody = (PlanBody) busEvent.getData();
			refreshUI(planBody);
		}
	}
}
