/*
 * Shows the current patient's avatar, sex icon, name and age, and routes taps on its rows to web
 * pages or the settings screen. onCreate binds the views in initView before initData fills them
 * from AppSession.mCurrentPatient. It registers with EventBus, so a posted NeedRefresh event
 * refetches the patient by mpiId and redraws the avatar; onDestroy unregisters.
 */
package com.syteza.ngaripatient.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sys.component.SysFragmentActivity;
import com.android.sys.component.circleImageView.CircleImageView;
import com.android.sys.utils.DateTimeHelper;
import com.syteza.ngaripatient.AppSession;
import com.syteza.ngaripatient.R;
import com.syteza.ngaripatient.home.GetCompleteUserInfoParam;
import com.syteza.ngaripatient.home.H5WebActivity;
import com.syteza.ngaripatient.http.BaseResponse;
import com.syteza.ngaripatient.http.HttpClient;
import com.syteza.ngaripatient.http.request.Patient_getByMpiIdRequest;
import com.syteza.ngaripatient.publicmodule.PatientUtil;
import com.ypy.eventbus.EventBus;

import eh.entity.mpi.Patient;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class PersonCenterActivity extends SysFragmentActivity {

	private CircleImageView pi_imgPatient;

	private TextView tvName;
	

	/**
	 * Reference to AppSession.mCurrentPatient taken in initData; initPatientInfo does not update
	 * it.
	 */
	private Patient mPatient;
	private ImageView ivSex;
	private TextView llAppoint;
	private TextView llConcern;
	private TextView llMemberList;
	private TextView llSetting;
	private LinearLayout llpatientinfo;
	private TextView llMedicalCard;
	private int type = 0;

	/**
	 * Empty event type: posting one on the default EventBus makes onEventMainThread(NeedRefresh)
	 * run on the main thread and refetch the patient.
	 */
	public static class NeedRefresh implements Serializable{}

	@Override
	public void resloveIntent(Intent intent) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHintActionBar(R.layout.activity_personal_center);
		mHintView.getActionBar().hideNaviagationView();
		mHintView.getActionBar().setTitle("个人中心");
		EventBus.getDefault().register(this);
		// initView must run first, because initData writes into ivSex, tvName and pi_imgPatient.
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(NeedRefresh needRefresh){
		initPatientInfo();
	}

	
	@Override
	public void initData() {
		mPatient = AppSession.mCurrentPatient;
		// Requires AppSession.mCurrentPatient and its sex to be set; "1" picks the male icon and
		// every other value the female one.
		if (mPatient.getPatientSex().equals("1")) {
			ivSex.setImageResource(R.drawable.ic_man_identifying);
		} else {
			ivSex.setImageResource(R.drawable.ic_women_identifying);
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// The birthday must be in yyyy-MM-dd form; a parse failure is caught below and leaves
			// tvName without the name and age text, while the avatar is still shown.
			String age = DateTimeHelper.getAge(sdf.parse(mPatient.getBirthday()));
			SpannableString spannableString = new SpannableString(mPatient.getPatientName() + "  " + age + "岁");
			// The 1.1x size covers the name plus one following space. Example: name "Li" (length
			// 2) with age 30 gives "Li  30岁", and the span covers indices 0 to 3, that is "Li ".
			spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, mPatient.getPatientName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tvName.setText(spannableString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PatientUtil.showAvatar(mPatient, pi_imgPatient, true);
	}
	/**
	 * Fetches a fresh Patient by the session's mpiId but redraws only the avatar from it; name,
	 * age, sex and mPatient stay as they were, and failures are ignored.
	 */
	private void initPatientInfo() {
		Patient_getByMpiIdRequest request = new Patient_getByMpiIdRequest();
		request.mpiId = AppSession.mCurrentPatient.getMpiId();
		HttpClient.post(request, new HttpClient.onSuccessListener() {
			@Override
			public void onSuccess(BaseResponse response) {
				// The cast requires the response for Patient_getByMpiIdRequest to be a Patient.
				PatientUtil.showAvatar((Patient)response, pi_imgPatient, true);
			}
		}, new HttpClient.onFailListener() {
			@Override
			public void onFail(int statusCode, String responseString) {
			}
		});
	}


	@Override
	public Object getInstanceParam(Object mark) {
		return null;
	}


	@Override
	public void handle(View view, Object data) {

	}

	public void onEventMainThread(GetCompleteUserInfoParam param) {
		if (GetCompleteUserInfoParam.mGetCompleteUserInfoParamClass == PersonCenterActivity.class) {
			switch (type) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// The name text and the patient info block open the same page; each row passes its own
		// integer to H5WebActivity.startActivity.
		if (id == R.id.llpatientinfo || id == R.id.tvName) {
			H5WebActivity.startActivity(PersonCenterActivity.this, 4);
		} else if (id == R.id.llAppoint) {
			H5WebActivity.startActivity(PersonCenterActivity.this, 5);
		} else if (id == R.id.llConcern) {
			H5WebActivity.startActivity(PersonCenterActivity.this, 6);
		} else if (id == R.id.llMemberList) {
			H5WebActivity.startActivity(PersonCenterActivity.this, 7);
		} else if (id == R.id.llMedicalCard) {
			H5WebActivity.startActivity(PersonCenterActivity.this, 8);
		} else if (id == R.id.llSetting) {
			SettingsActivity.startActivity(PersonCenterActivity.this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		pi_imgPatient = (CircleImageView) findViewById(R.id.pi_imgPatient);
		tvName = (TextView) findViewById(R.id.tvName);
		llpatientinfo = (LinearLayout)findViewById(R.id.llpatientinfo);
		llAppoint = (TextView) findViewById(R.id.llAppoint);
		llConcern = (TextView) findViewById(R.id.llConcern);
		llMemberList = (TextView) findViewById(R.id.llMemberList);
		llMedicalCard =  (TextView) findViewById(R.id.llMedicalCard);
		llSetting = (TextView) findViewById(R.id.llSetting);
		setClickableItems(new View[]{tvName, llAppoint, llConcern, llMemberList, llMedicalCard, llSetting});
		pi_imgPatient = (CircleImageView) findViewById(R.id.pi_imgPatient);
		ivSex = (ImageView) findViewById(R.id.ivSex);
		// This list adds llpatientinfo, so all seven ids handled in onClick are made clickable.
		setClickableItems(new View[] { tvName, llAppoint, llConcern, llMemberList, llMedicalCard, llSetting,llpatientinfo });
	}

}
