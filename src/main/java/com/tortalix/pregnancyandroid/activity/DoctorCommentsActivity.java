/*
 * Lists a doctor's comments page by page from the server: init loads page 1, pulling from the top
 * reloads page 1, and reaching the last row loads the next page. pageNo, loading and noMorePages
 * are shared between the list callbacks and each request's onPostExecute. Each response either
 * replaces the adapter, for page 1, or appends to it.
 */
package com.tortalix.pregnancyandroid.activity;

import android.os.Bundle;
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
import com.tortalix.pregnancyandroid.adapter.CommentAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.Comment;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评价页面
 */
public class DoctorCommentsActivity extends BaseActivity  implements PullToRefreshBase.OnRefreshListener<ListView>,PullToRefreshBase.OnLastItemVisibleListener {

	@InjectView(R.id.tv_action_title)
	TextView tvActionTitle;
	@InjectView(R.id.ptrlv)
	PullToRefreshListView ptrlv;
	@InjectView(R.id.tv_empty)
	TextView tvEmpty;
	
	/**
	 * Read from the doctorID extra, defaulting to 0, and sent with every request.
	 */
	private int doctorID;
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * True while a request is in flight; onLastItemVisible does nothing until it clears.
	 */
	private boolean loading;
	/**
	 * Set when a page returns fewer than pageSize rows, which stops further load-more requests.
	 */
	private boolean noMorePages;
	
	private CommentAdapter commentAdapter;
	
	@Override
	protected int layoutResId() {
		return R.layout.activity_comment_list;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		
		tvActionTitle.setText("全部评价");
		
		doctorID = getIntent().getIntExtra("doctorID", 0);
		
		ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ptrlv.setOnRefreshListener(this);
		ptrlv.setOnLastItemVisibleListener(this);
		ptrlv.setEmptyView(tvEmpty);
		
		openProDialog("");
		pageNo = 1;
		req(pageNo, pageSize, doctorID, URLUtils.URLYSPJ);
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		finish();
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		req(pageNo, pageSize, doctorID, URLUtils.URLYSPJ);
	}

	/**
	 * 上拉
	 */
	@Override
	public void onLastItemVisible() {
		if (loading || noMorePages) {
			return;
		}
		pageNo++;
		req(pageNo, pageSize, doctorID, URLUtils.URLYSPJ);
	}
	
	/**
	 * Undoes the increment of a failed load-more so that the next scroll retries the same page.
	 * For example, if page 3 fails while pageNo is 3, pageNo returns to 2. If a refresh has reset
	 * pageNo to 1 in the meantime, or the failed page was 1, nothing changes.
	 */
	private void rollbackPage(int reqPage) {
		if (reqPage > 1 && pageNo == reqPage) {
			pageNo--;
		}
	}
	
	private void req(int pageNo,int pageSize,int doctorID,String url){
		loading = true;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
		map.put("doctorID", String.valueOf(doctorID));
		new BaseAsyncTask(map, url){

			@Override
			protected void onPostExecute(JSONObject result) {
				closeProDialog();
				super.onPostExecute(result);
				DoctorCommentsActivity.this.loading = false;
				// The page this response belongs to is read back from the request parameters, not
				// from the pageNo field, which may have moved on.
				int reqPage = Integer.parseInt(map.get("pageNo"));
				
				
				if (result != null) {
					int success = result.getInteger("success");
					if (success == 0) {
						List<Comment> list = JSON.parseArray(result.getString("data"), Comment.class);	
						// With pageSize 20, a page of 13 comments sets this and ends paging; a
						// null data list counts as the end too.
						DoctorCommentsActivity.this.noMorePages = list == null || list.size() < pageSize;
						
						if (Integer.parseInt(map.get("pageNo")) == 1) {
							commentAdapter = new CommentAdapter(oThis, list);
							ptrlv.setAdapter(commentAdapter);
                        } else if(Integer.parseInt(map.get("pageNo")) > 1){
                        	commentAdapter.addMore(list);
                        }
					} else {
						rollbackPage(reqPage);
						Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
					}
				} else {
					rollbackPage(reqPage);
					Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
				}
				
				// Called on every path so that the pull indicator stops even after an error.
				ptrlv.onRefreshComplete();
			}
		}.execute();
	}

}
