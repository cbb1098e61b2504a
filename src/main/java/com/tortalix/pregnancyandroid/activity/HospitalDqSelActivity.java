/*
 * Runs a two-pane area picker. The left list shows provinces from the server with a "当前城市"
 * placeholder inserted at index 0, and the right list shows the cities for the chosen left entry.
 * On start it loads the provinces, selects index 0 and loads cities by the city name stored under
 * "city" in sp; choosing any other province loads its cities by ID. Tapping a city returns that
 * Area in the "area" extra with RESULT_OK. Each request opens a progress dialog before it starts,
 * and its response handler closes that dialog first.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CityAdapter;
import com.tortalix.pregnancyandroid.adapter.ProvinceAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.Area;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalDqSelActivity extends BaseActivity {
	
	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.hostitaldqselect_main_list)
	ListView hostitaldqselect_main_list;//左侧省份列表
	@InjectView(R.id.hostitaldqselect_sub_list)
	ListView hostitaldqselect_sub_list;//右侧城市列表
	private ProvinceAdapter provinceAdapter;//省份适配器
	private CityAdapter cityAdapter;//城市适配器

	@Override
	protected int layoutResId() {
		return R.layout.hostitaldqselect;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("选择地区");
		hostitaldqselect_main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// Position 0 is the placeholder added in reqProvince, which has only areaName set,
				// so it is handled by city name instead of by reqCityByProvince. For example,
				// tapping the third row (arg2 = 2) sends the ID of the second server province.
				Area area = (Area) arg0.getItemAtPosition(arg2);
				//设置当前选定省份的选中状态
				provinceAdapter.setSelectItem(arg2);
				provinceAdapter.notifyDataSetChanged();
				if(arg2==0){//如果选择的是定位城市
					openProDialog("");
					reqCityByLocated(sp.getString("city", ""),URLUtils.URLFINDDZXXCITY);
				}else{//选择的不是定位城市
					openProDialog("");
					reqCityByProvince(area.id,URLUtils.URLFINDDZXXCITYBYPARENT);
				}
			}
		});
		
		hostitaldqselect_sub_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Area area = (Area) arg0.getItemAtPosition(arg2);
				// The launching Intent is reused to carry the Area, and HospitalActivity reads it
				// back as the "area" extra for request code 1.
				oThis.setResult(RESULT_OK, HospitalDqSelActivity.this.getIntent().putExtra("area", area));
				oThis.finish();
				AnimUtils.inRightOutleft(oThis);
			}
		});
		// reqProvince's handler closes this dialog and then opens a new one for the city request
		// it chains.
		openProDialog("");
		reqProvince(URLUtils.URLFINDDZXXPROVINCE);
		
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack(){
		oThis.finish();
		AnimUtils.inRightOutleft(oThis);
	}
	
	/**
	 * 从服务端获取所有省份
	 * @param url 请求地址
	 */
	void reqProvince(String url){
		
		new BaseAsyncTask(null, url) {

			protected void onPostExecute(JSONObject json) {
				closeProDialog();
				super.onPostExecute(json);
				// A null response is treated as a connection failure.
				if(json!=null){
					if(json.getInteger("success")==0){
						
						List<Area> provinces = JSON.parseArray(json.getString("data"), Area.class);				//获得返回的省份list
						Area area = new Area();																 //定位城市
						area.areaName = "当前城市";
						// Inserting the placeholder at index 0 shifts every server province down
						// by one, and the left list's click handler depends on that shift.
						provinces.add(0, area);																//将当前定位添加到省份list下标为0的位置
						provinceAdapter = new ProvinceAdapter(oThis, provinces);							  // 省份适配器
						hostitaldqselect_main_list.setAdapter(provinceAdapter);
						// Selecting index 0 matches the automatic city load that follows, so the
						// highlight and the right list agree from the start.
						provinceAdapter.setSelectItem(0);
						provinceAdapter.notifyDataSetChanged();												 //初始默认选择定位城市 selectItem=0;
						openProDialog("");
						reqCityByLocated(sp.getString("city", ""),URLUtils.URLFINDDZXXCITY);//默认从服务端获取定位城市的城市列表
						
					}else{
						ToastUtils.showToast(oThis, json.getString("err"));
					}
					
				}else{
					ToastUtils.showToast(oThis, "服务器连接失败");
				}
			}
		}.execute();
	}
	
	/**
	 * 从服务端获取省份下的城市
	 * @param provinceid 省份ID
	 * @param url 请求地址
	 */
	void reqCityByProvince(long provinceid, String url){
		Map<String, String> params = new HashMap<String, String>();
		params.put("provinceID", String.valueOf(provinceid));
		new BaseAsyncTask(params, url) {

			protected void onPostExecute(JSONObject json) {
				closeProDialog();
				super.onPostExecute(json);
				if(json!=null){
					if(json.getInteger("success")==0){
						List<Area> citys = JSON.parseArray(json.getString("data"), Area.class);				//获得返回城市的list
						cityAdapter = new CityAdapter(oThis, citys);										//城市适配器
						hostitaldqselect_sub_list.setAdapter(cityAdapter);
						// An empty list still replaces the adapter, so cities from the previous
						// province disappear, and a toast reports it.
						if(citys.isEmpty()){
							ToastUtils.showToast(oThis, "未能获取到当前城市");
						}
					}else{
						ToastUtils.showToast(oThis, json.getString("err"));
					}
					
				}else{
					ToastUtils.showToast(oThis, "服务器连接失败");
				}
			}
		}.execute();
	}
	
	
	/**
	 * 根据定位城市名从服务端获取城市
	 * @param locatedCityName 定位城市名
	 * @param url 请求地址
	 */
	void reqCityByLocated(String locatedCityName, String url){
		Map<String, String> params = new HashMap<String, String>();
		params.put("locatedCityName", locatedCityName);
		
		new BaseAsyncTask(params, url) {

			protected void onPostExecute(JSONObject json) {
				closeProDialog();
				super.onPostExecute(json);
				if(json!=null){
					if(json.getInteger("success")==0){
						// This response is handled the same way as in reqCityByProvince; only the
						// request parameter, locatedCityName, differs.
						List<Area> citys = JSON.parseArray(json.getString("data"), Area.class);
						cityAdapter = new CityAdapter(oThis, citys);
						hostitaldqselect_sub_list.setAdapter(cityAdapter);
						
						if(citys.isEmpty()){
							ToastUtils.showToast(oThis, "未能获取到当前城市");
						}
						
					}else{
						ToastUtils.showToast(oThis, json.getString("err"));
					}
					
				}else{
					ToastUtils.showToast(oThis, "服务器连接失败");
				}
			}
		}.execute();
	}
}
