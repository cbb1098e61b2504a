/*
 * Shows a two-level list of provinces and their cities for choosing a check-up city. initView
 * starts a location client and requests the province list. A province's cities are requested the
 * first time its group is clicked without any stored. CommentListTask.onPostExecute tells the two
 * kinds of reply apart by whether mShowList is still null. Picking a city passes it to
 * SelectHospitalActivity and closes this screen. onDestroy stops the location client and removes
 * its listener.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.util.Log;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.CheckCityExpandAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.CheckCityFirstInfo;
import com.tortalix.pregnancyandroid.model.CheckCitySecondInfo;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckCitySelectActivity extends BaseActivity {
	public static final int WHAT_DID_LOAD_PROVINCE = 1;
	public static final int WHAT_DID_LOAD_CITY = 2;

	@InjectView(R.id.tv_action_left) TextView tvActionLeft;
	@InjectView(R.id.ll_action_left) LinearLayout llActionLeft;
	@InjectView(R.id.tv_action_title) TextView tvActionTitle;
	@InjectView(R.id.tv_current_city) TextView tvCurrentCity;
	@InjectView(R.id.rl_current_city) RelativeLayout rlCurrentCity;
	@InjectView(R.id.list) ExpandableListView mListView;

	/**
	 * Set only from a location fix that passes the check in MyLocationListener; it stays null
	 * until one arrives.
	 */
	private String cityname;
	/**
	 * Stays null until the province reply is parsed. That null is what marks the next successful
	 * reply as provinces rather than cities.
	 */
	private List<CheckCityFirstInfo> mShowList;
	private CheckCityExpandAdapter adapter;
	/**
	 * Kept in a field so the same instance can be unregistered in onDestroy.
	 */
	private BDLocationListener myListener = new MyLocationListener();
	private LocationClient cityClient;

	@Override public void initView() {
		// The same client is also stored in cityClient, which onDestroy uses to stop it and
		// unregister the listener.
		mLocationClient = cityClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
		mLocationClient.start();

		tvActionTitle.setText("选择产检城市");

		// An empty code adds no provinceID parameter, which is what makes this the province
		// request.
		req(URLUtils.URLFINDDZXXPROVINCE, "");
	}

	@Override public void setListener() {
		//设置组按钮点击监听
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
				// sign holds the index of the one expanded group, or -1 when none is open. For
				// example, with sign 2, clicking group 5 collapses 2, expands 5 and sets sign to
				// 5.
				if (sign == -1) { // 展开被选的group
					mListView.expandGroup(groupPosition);
					sign = groupPosition;
				} else if (sign == groupPosition) { // 收缩被选的group
					mListView.collapseGroup(sign);
					sign = -1;
				} else { // 收缩之前展开的group，展开被选的group
					mListView.collapseGroup(sign);
					mListView.expandGroup(groupPosition);
					sign = groupPosition;
				}

				//当前组的城市列表为空时请求网络
				if (mShowList.get(groupPosition).getSecondList() == null ||
						mShowList.get(groupPosition).getSecondList().size() < 1) {
					// Cities are requested only while the group has none stored. The reply is
					// stored into the group whose id was requested.
					String code = mShowList.get(groupPosition).getId();
					req(URLUtils.URLFINDDZXXCITYBYPARENT, code);
				}
				// Returning true consumes the click, so the list does not also toggle the group
				// itself; expansion is managed only through sign above.
				return true;
			}
		});
		//点击城市进入医院选择
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int j, long l) {
				Intent i1 = new Intent(oThis, SelectHospitalActivity.class);
				// The city object is cast to Serializable to travel in the Intent;
				// SelectHospitalActivity reads it under the key "cityMsg".
				i1.putExtra("cityMsg", (Serializable) mShowList.get(i).getSecondList().get(j));
				startActivity(i1);
				finish();
				return false;
			}
		});
	}

	@Override protected int layoutResId() {
		return R.layout.activity_select_city;
	}

	/**
	 * Index of the expanded group, or -1 for none. It is also read by CommentListTask to decide
	 * whether to re-expand a group after its cities arrive.
	 */
	private int sign = -1;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Stopping the client and unregistering the listener ends location callbacks once the
		// activity is gone.
		cityClient.stop();
		cityClient.unRegisterLocationListener(myListener);
	}

	@OnClick({R.id.ll_action_left, R.id.rl_current_city})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_action_left:
				finish();
				break;
			case R.id.rl_current_city:
				break;
		}
	}

	private void req(String url, String code) {
		// Each request opens a progress dialog, and onPostExecute closes it whatever the reply.
		openProDialog("");
		Map<String, String> m = new HashMap<>();
		// The parameter is sent only for a non-empty code; CommentListTask reads the same key back
		// to learn which province the reply belongs to.
		if (!TextUtils.isEmpty(code)) {
			m.put("provinceID", code);
		}
		CheckCitySelectActivity.CommentListTask t = new CheckCitySelectActivity.CommentListTask(m, url);
		t.execute();
	}

	// 设置定位参数
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setPriority(2);
		option.setProdName("Ecare");
		option.disableCache(true);
		mLocationClient.setLocOption(option);
	}

	public class MyLocationListener implements BDLocationListener {

		@Override public void onReceiveLocation(BDLocation bdLocation) {
			// Only fixes whose location type is 161 update cityname; null or other fixes leave it
			// unchanged.
			if (bdLocation != null && bdLocation.getLocType() == 161) {
				cityname = bdLocation.getCity();
			}
		}

		public void onReceivePoi(BDLocation bdLocation) {

		}
	}

	private class CommentListTask extends BaseAsyncTask {
		/**
		 * Null for the province request, because req adds no provinceID parameter in that case.
		 */
		private final String provinceId;

		public CommentListTask(Map<String, String> p, String u) {
			super(p, u);
			provinceId = p.get("provinceID");
		}

		@Override protected void onPostExecute(JSONObject re) {
			if (re != null) {
				// A success value of 0 means the reply is used; any other value only shows the
				// connection-failure toast.
				if (re.getInteger("success") == 0) {
					try {
						String data = re.getString("data");
						if (data != null) {
							// The first successful reply, while mShowList is still null, is parsed
							// as provinces. Every later reply is parsed as cities for the group
							// whose id was requested.
							if (mShowList == null) {
								mShowList = JSON.parseArray(data, CheckCityFirstInfo.class);
								adapter = new CheckCityExpandAdapter(oThis, mShowList);
								mListView.setAdapter(adapter);
							} else {
								// Looks for the group whose id was requested. If no group matches,
								// the city reply is dropped.
								int group = -1;
								for (int k = 0; k < mShowList.size(); k++) {
									if (TextUtils.equals(mShowList.get(k).getId(), provinceId)) {
										group = k;
										break;
									}
								}
								if (group != -1) {
									mShowList.get(group).setSecondList(
											JSON.parseArray(data, CheckCitySecondInfo.class));
									// The group is re-expanded only if it is still the open one,
									// so a late reply for a group the user has since collapsed
									// does not reopen it.
									if (group == sign) {
										mListView.expandGroup(group);
									}
								}
							}
							// Runs for both provinces and cities, after the list or the group's
							// cities have been stored.
							adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Log.e(e.getMessage());
						Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
				}
				// The base handling runs only for a non-null reply.
				super.onPostExecute(re);
			}
			// Runs even when the reply is null, so the dialog opened in req is always closed.
			closeProDialog();
		}
	}
}
