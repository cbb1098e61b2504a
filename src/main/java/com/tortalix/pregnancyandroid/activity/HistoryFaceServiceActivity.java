/*
 * Lists FaceHead records page by page from URLUtils.URLLSSM for the id from getUser_2(), in a
 * pull-to-refresh list whose rows open FaceActivity. onResume and pull-down both reset to page 1,
 * which rebuilds the adapter, while reaching the last row asks for the next page, which is
 * appended. loadingPage and lastPageReached gate the last-row trigger so it neither overlaps a
 * running request nor goes past a short page. req sends each request, and its callback clears the
 * dialog and loading flag, then updates the list or shows an error and steps the page back.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.FaceHeadAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的上门
 *
 */
public class HistoryFaceServiceActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {

	@InjectView(R.id.tv_action_title) TextView tvActionTitle;
    @InjectView(R.id.ptrlv)    PullToRefreshListView pullToRefreshListView;
    private FaceHeadAdapter faceHeadAdapter;
    
    /**
     * Page last requested, 1-based; page 1 always means a fresh adapter.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * True from the moment req sends a request until its callback runs; while set, last-row events
     * are ignored.
     */
    private boolean loadingPage = false;
    /**
     * Set when a page comes back shorter than pageSize, e.g. 7 of 20, so no further page is asked
     * for until a later response returns a full 20.
     */
    private boolean lastPageReached = false;
	
	@Override
	protected int layoutResId() {
		return R.layout.activity_history_list;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvActionTitle.setText("我的上门");
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnLastItemVisibleListener(this);
		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the FaceHead the row view carries under tag_face_head; FaceActivity
				// receives it serialized under "faceHead".
				FaceHead faceHead = (FaceHead) view.getTag(R.id.tag_face_head);
				
				Intent intent = new Intent(HistoryFaceServiceActivity.this,FaceActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("faceHead", faceHead);
				intent.putExtras(mBundle);
				startActivity(intent);
				
			}
		});
		
		// The dialog stays up until the first request, started in onResume, completes.
		openProDialog("");
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the first after init, reloads page 1 and replaces the adapter.
		pageNo = 1 ;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLLSSM);
	}
	
	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLLSSM);
	}

	@Override
	public void onLastItemVisible() {
		// pageNo is bumped before the request and put back if that page fails.
		if (loadingPage || lastPageReached) {
			return;
		}
		pageNo++;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLLSSM);
	}
	
	/**
	 * The parameters shadow the fields: pageNo here is the page this request is for, which the
	 * callback uses for rollback even if the field has moved on since.
	 */
	private void req(final int pageNo, final int pageSize, final int gravidaID,String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(pageSize));
		map.put("gravidaID", String.valueOf(gravidaID));
		// Set before the task starts so a last-row event during the request is ignored.
		loadingPage = true;
		new BaseAsyncTask(map,url){

			@Override
			protected void onPostExecute(JSONObject result) {
				closeProDialog();
				// Cleared before any result handling so a failed request still lets paging resume.
				HistoryFaceServiceActivity.this.loadingPage = false;
				super.onPostExecute(result);
				if (result != null) {
					if (result.getInteger("success") == 0) {
						List<FaceHead> faceHeads = JSON.parseArray(
								result.getString("data"), FaceHead.class);
						// Example: pageSize 20 and 13 rows back marks the end; a null list also
						// does.
						HistoryFaceServiceActivity.this.lastPageReached = faceHeads == null || faceHeads.size() < pageSize;
						// The page is read back from the request map, so a page-1 response
						// replaces the adapter and any later page appends to it.
						if (Integer.parseInt(this.map.get("pageNo")) == 1) {
							faceHeadAdapter = new FaceHeadAdapter(oThis, faceHeads);
							pullToRefreshListView.setAdapter(faceHeadAdapter);
						}else if(Integer.parseInt(this.map.get("pageNo")) > 1){
							faceHeadAdapter.addMore(faceHeads);
						}
					} else {
						Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
						// Uses the request's own page, so a failed page 3 moves pageNo from 3 back
						// to 2 and the next last-row event retries page 3.
						HistoryFaceServiceActivity.this.rollbackPage(pageNo);
					}
				} else {
					Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
					HistoryFaceServiceActivity.this.rollbackPage(pageNo);
				}
				// Ends the pull-down spinner on every outcome.
				pullToRefreshListView.onRefreshComplete();
			}
		}.execute();
	}

	/**
	 * Steps back only when the failed page is above 1 and still the latest one requested; if a
	 * refresh has reset pageNo to 1 meanwhile, a late failure of page 3 leaves it at 1.
	 */
	private void rollbackPage(int page) {
		if (page > 1 && pageNo == page) {
			pageNo = page - 1;
		}
	}

}
