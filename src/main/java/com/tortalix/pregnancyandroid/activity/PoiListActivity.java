/*
 * Lists nearby points of interest for the position saved in preferences and returns the one the
 * user taps. init parses the stored latitude and longitude and registers a reverse-geocode
 * listener on a new GeoCoder. It then opens a progress dialog and only after that starts the
 * request. The callback closes the dialog and either shows a failure toast or fills the list.
 * Picking a row sets RESULT_OK with the PoiInfo and finishes, and onDestroy releases the GeoCoder.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.PoiAdapter;

import java.util.List;

public class PoiListActivity extends BaseActivity {
	@Override
	protected int layoutResId() {
		return R.layout.activity_poi_list;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("位置");
		Log.d(tag,sp.getString("latitude","0"));
		Log.d(tag,sp.getString("longitude","0"));
		// Missing keys fall back to "0", so with nothing stored the lookup runs for (0.0, 0.0); a
		// stored value that is not a number makes parseDouble throw.
		LatLng point = new LatLng(Double.parseDouble(sp.getString("latitude","0")), Double.parseDouble(sp.getString("longitude","0")));
		ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
		mReverseGeoCodeOption.location(point);
		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
			}
			
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				closeProDialog();
				// A null result, a not-found error or an empty POI list all end in the toast and
				// leave the list without an adapter.
				if (reverseGeoCodeResult == null || reverseGeoCodeResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
						|| reverseGeoCodeResult.getPoiList() == null || reverseGeoCodeResult.getPoiList().size() <= 0) {
					Toast.makeText(oThis,"未能获取位置信息",Toast.LENGTH_SHORT).show();
					return;
				}
				Log.d("tag", JSON.toJSONString(reverseGeoCodeResult));
				List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
				PoiInfo notShow = new PoiInfo();
				notShow.name = "不显示";
				// Inserts an entry with only its name set at index 0 of the returned list, ahead
				// of the geocoded results.
				poiInfos.add(0, notShow);
				lv.setAdapter(new PoiAdapter(oThis, reverseGeoCodeResult.getPoiList()));
				
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						PoiInfo poiInfo = (PoiInfo) parent.getItemAtPosition(position);
						// The launching intent is reused as the result and carries the tapped
						// entry under the extra "poiInfo".
						setResult(Activity.RESULT_OK, getIntent().putExtra("poiInfo", poiInfo));
						finish();
					}
				});
			}
		});
		openProDialog("");
		geoCoder.reverseGeoCode(mReverseGeoCodeOption);
	}
	
	@InjectView(R.id.tv_action_title) TextView tvActionTitle;
	@InjectView(R.id.lv) ListView lv;
	private GeoCoder geoCoder;
	
	@Override
	protected void onDestroy() {
		geoCoder.destroy();
		super.onDestroy();
	}
	
	@OnClick(R.id.ll_action_left)
	public void onClick() {
		finish();
	}
}
