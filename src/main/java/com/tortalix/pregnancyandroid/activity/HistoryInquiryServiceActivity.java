/*
 * Lists InquiryHead records page by page from URLUtils.URLLSZX for the id from getUser_2(), in a
 * pull-to-refresh list that shows rl_empty_view when no rows are present. Tapping a row opens
 * InquiryActivity with the row's doctor, service and comment details; btn_go opens
 * DoctorTabActivity. onResume and pull-down reload page 1, which builds a new adapter, and
 * reaching the last row requests the next page, which is appended. req puts the requested page in
 * its parameter map, and the callback reads it back to choose replace or append and to step pageNo
 * back after a failure.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.InquiryHeadAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的咨询
 *
 */
public class HistoryInquiryServiceActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
PullToRefreshBase.OnLastItemVisibleListener{
	
	@InjectView(R.id.tv_action_title) TextView tvActionTitle;
	/**
	 * Handed to the list at init as its empty view.
	 */
	@InjectView(R.id.rl_empty_view) RelativeLayout continer;
    @InjectView(R.id.ptrlv)    PullToRefreshListView ptrlv;
    private InquiryHeadAdapter inquiryHeadAdapter;
    
    /**
     * Page last requested, 1-based; page 1 always means a fresh adapter.
     */
    private int pageNo = 1;
    private int pageSize = 20;

	@Override
	protected int layoutResId() {
		return R.layout.activity_history_list;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("我的咨询");
		ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ptrlv.setOnRefreshListener(this);
		ptrlv.setOnLastItemVisibleListener(this);
		ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the InquiryHead that the row view carries under tag_inquiry_head.
				InquiryHead inquiryHead = (InquiryHead) view.getTag(R.id.tag_inquiry_head);
				Intent intent = new Intent(oThis,InquiryActivity.class);
				Bundle bundle = new Bundle();
				// InquiryActivity receives the record as separate extras rather than one object;
				// the doctor's mobile goes in as userId.
				bundle.putString("userId", inquiryHead.getDoctorMobile());
				bundle.putString("userName", inquiryHead.getDoctorName());
				bundle.putInt("serviceID", inquiryHead.getId());
				bundle.putInt("gravidaID", inquiryHead.getGravidaID());
				bundle.putString("commentText", inquiryHead.getCommentText());
				bundle.putString("commentTag", inquiryHead.getCommentTag());
				bundle.putString("commentDate", inquiryHead.getCommentDate());
				// commentLevel is passed as a String, so the receiver must read it with getString.
				bundle.putString("commentLevel", String.valueOf(inquiryHead.getCommentLevel()));
				bundle.putInt("state", inquiryHead.getState());
				intent.putExtras(bundle);
				startActivity(intent);
				AnimUtils.inRightOutleft(oThis);
			}
		});
		ptrlv.setEmptyView(continer);
		// Closed by the callback of the first request, started in onResume.
		openProDialog("");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads from page 1 and replaces the list.
		pageNo = 1 ;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLLSZX);
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}
	
	@OnClick(R.id.btn_go)
	void onClickBtnGo() {
		startActivity(new Intent(oThis, DoctorTabActivity.class));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLLSZX);
	}

	@Override
	public void onLastItemVisible() {
		// pageNo is advanced before the request and is rolled back if that page does not load.
		pageNo++;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLLSZX);
	}

	/**
	 * Steps back only if the failed page is above 1 and still the latest requested; e.g. page 4
	 * fails while pageNo is 4, so pageNo becomes 3 and the next last-row event asks for 4 again. A
	 * refresh that has reset pageNo to 1 is left alone.
	 */
	private void rollbackPage(int requested) {
		if (requested > 1 && pageNo == requested) {
			pageNo = requested - 1;
		}
	}
	
	/**
	 * The parameters shadow the fields; the requested page also travels in the map, which the
	 * callback reads back as this.map.
	 */
	private void req(final int pageNo, final int pageSize, final int gravidaID,String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(pageSize));
		map.put("gravidaID", String.valueOf(gravidaID));
		new BaseAsyncTask(map,url){

			@Override
			protected void onPostExecute(JSONObject result) {
				closeProDialog();
				super.onPostExecute(result);
				if (result != null) {
					if (result.getInteger("success") == 0) {
						List<InquiryHead> inquiryHeads = JSON.parseArray(
								result.getString("data"), InquiryHead.class);
						// Chooses by the page in the request map, not the field, so each response
						// is applied by the page it was asked for.
						if (Integer.parseInt(this.map.get("pageNo")) == 1) {
							inquiryHeadAdapter = new InquiryHeadAdapter(HistoryInquiryServiceActivity.this, inquiryHeads);
							ptrlv.setAdapter(inquiryHeadAdapter);
						}else if(Integer.parseInt(this.map.get("pageNo")) > 1){
							inquiryHeadAdapter.addMore(inquiryHeads);
						}
					} else {
						Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
						// Rolls back the page this response belongs to.
						rollbackPage(Integer.parseInt(this.map.get("pageNo")));
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
					rollbackPage(Integer.parseInt(this.map.get("pageNo")));
				}
				// Stops the refresh indicator whatever the outcome.
				ptrlv.onRefreshComplete();
			}
		}.execute();
	}

}
