/*
 * Lets the user pick an area and then a hospital, each in a child activity started for a result,
 * and saves the hospital's ID to the server. Results arrive in onActivityResult: request code 1
 * fills area and its name, and code 2 fills hospital and its name. The hospital picker needs an
 * area name on screen, and a new area clears the hospital name, so confirming needs a hospital
 * chosen after the latest area. req sends the updated Gravida and, on success, stores the returned
 * user, broadcasts the change and returns RESULT_OK.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrozo.fm.api.Callback;
import com.selrozo.fm.api.FMClient;
import com.selrozo.fm.api.http.What;
import com.selrozo.fm.api.http.response.GetOrgResponse;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Area;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.model.Hospital;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

public class HospitalActivity extends BaseActivity {

	/**
	 * 选定的地区
	 */
	private Area area;
	
	/**
	 * 选定的医院
	 */
	private Hospital hospital;
	
	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.hospitalselect_dq)
	LinearLayout hospitalselect_dq;//地区选择框
	@InjectView(R.id.hospitalselect_yy)
	LinearLayout hospitalselect_yy;//医院选择框
	@InjectView(R.id.hospitalselect_dqmc)
	TextView hospitalselect_dqmc;//地区名称
	@InjectView(R.id.hospitalselect_yymc)
	TextView hospitalselect_yymc;//医院名称
	@InjectView(R.id.hospitalselect_qd_btn)
	Button hospitalselect_qd_btn;//确定
	@Override
	protected int layoutResId() {
		return R.layout.activity_hospital;
	}

	@Override
	protected void init(final Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("选择医院");
		hospitalselect_dq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Request code 1 must match case 1 in onActivityResult, which reads the "area"
				// extra back.
				oThis.startActivityForResult(new Intent(oThis,HospitalDqSelActivity.class),1);
				 AnimUtils.inRightOutleft(oThis);
			}
		});
		hospitalselect_yy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The shown area name gates this step rather than the area field; in this class
				// both are set together only in case 1.
				if(StringUtil.isNotEmpty(hospitalselect_dqmc.getText().toString().trim())){
					Intent intent = new Intent(oThis,HospitalSelActivity.class);
					intent.putExtra("area", area);
					oThis.startActivityForResult(intent,2);
					 AnimUtils.inRightOutleft(oThis);
				}else{
					MessageUtils.showMsgDialog(oThis, "请选择地区！");
				}
				
			}
		});
		hospitalselect_qd_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(StringUtil.isNotEmpty(hospitalselect_yymc.getText().toString().trim())){
					//孕妇信息对象中保存孕妇所选医院的ID
					try {
						// The hospital ID goes on the result of clone(), not on the object from
						// getUser_2(). If clone() throws, the trace is printed before
						// openProDialog runs, so no dialog opens and nothing is sent.
						Gravida gravida = MyApplication.getInstance().getUser_2().clone();
						gravida.setHospitalID(hospital.id);
						    openProDialog("保存中");
							req(gravida,URLUtils.URLXGYFZL);
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					
				}else{
					MessageUtils.showMsgDialog(oThis, "请选择医院！");
				}
				
			}
		});
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack(){
		finish();
		AnimUtils.inRightOutleft(oThis);
	}
	
	/**
	 * Posts the Gravida as fastjson text in the single parameter gravidaJson. The handler closes
	 * the caller's progress dialog first, so the dialog goes away on success, on server error and
	 * on connection failure alike.
	 */
	private void req(Gravida gravida,String url){
		Map<String, String> params = new HashMap<String, String>();
		params.put("gravidaJson", JSON.toJSONString(gravida));
		
		new BaseAsyncTask(params, url) {
			protected void onPostExecute(JSONObject json) {
				closeProDialog();
				super.onPostExecute(json);
				if (json != null) {
					if(json.getInteger("success")==0){//返回正常成功
						
						// 获取孕妇信息并保存到手机
						String user2 = json.getJSONArray("data").get(0).toString();
						if(!TextUtils.isEmpty(user2)) {
							sp.edit().putString("user", user2).commit();
						}
						// The organisation lookup is not awaited, because the activity finishes at
						// once. Only a later success with What.success and non-null data replaces
						// MyApplication.fmOrg and saves it under "fmOrg"; errors leave the old
						// value in place.
						if (MyApplication.getInstance().getUser_2().getAccessHospitalID() != null) {
							FMClient.getInstance().getOrgBy3PartID(MyApplication.getInstance().getUser_2().getAccessHospitalID().toString(), new Callback() {
								@Override
								public void onSuccess(String response) {
									GetOrgResponse getOrgResponse = JSON.parseObject(response, GetOrgResponse.class);
									if (getOrgResponse.success == What.success) {
										if (getOrgResponse.data != null) {
											MyApplication.fmOrg = getOrgResponse.data;
											sp.edit().putString("fmOrg", JSON.toJSONString(MyApplication.fmOrg)).commit();
										}
									}
								}
								
								@Override
								public void onError(String error) {}
							});
						}
						Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
						BusProvider.getBus().post(new BusEvent("ON_SELECT_HOSPITAL"));
						// The caller receives RESULT_OK with this activity's own launching Intent
						// as the data.
						HospitalActivity.this.setResult(RESULT_OK,HospitalActivity.this.getIntent());
						oThis.finish();
						AnimUtils.inRightOutleft(oThis);
					}else{//返回失败
						MessageUtils.showMsgDialog(oThis, json.getString("err"));
					}
				}else{//请求异常
					Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	
	  @Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	        // Cancelled results change nothing, and super still runs for every result.
	        if (resultCode == RESULT_OK) {  
	            switch (requestCode) {  
		            case 1:  
						area = (Area) data.getSerializableExtra("area");
						PreferencesUtils.putString(oThis, "area", JSON.toJSONString(area));
		            	hospitalselect_dqmc.setText(area.areaName);
		            	// A new area voids the hospital choice, so the confirm check fails until a
		            	// hospital is picked again.
		            	hospitalselect_yymc.setText("");
		                break;  
		            case 2:  
						hospital = (Hospital) data.getSerializableExtra("hospital");
		            	hospitalselect_yymc.setText(hospital.hospitalName);
		                break;
	            }  
	        }  
	        super.onActivityResult(requestCode, resultCode, data);  
	    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first back event (repeat count 0) is consumed, closing the screen like
		// onClickBack does; repeats from a held key and all other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			oThis.finish();
			AnimUtils.inRightOutleft(oThis);
			flag = true;
		} else {
			flag =  super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	
}
