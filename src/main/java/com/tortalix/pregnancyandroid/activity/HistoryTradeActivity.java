/*
 * Shows TradeHistory records page by page from URLUtils.URLRJYLS for the id from getUser_2(), in a
 * pull-to-refresh list. Page 1 is loaded once in init; pull-down reloads page 1 and the last
 * visible row requests the next page. req packs page, size and id into a map and runs
 * HistoryTradeListTask, whose callback replaces the adapter for page 1, appends for later pages,
 * and on failure steps pageNo back and shows a message.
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
import com.tortalix.pregnancyandroid.adapter.TradeHistoryAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.TradeHistory;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易历史列表
 */
public class HistoryTradeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {

	@InjectView(R.id.tv_action_title)
	TextView tvTitle;
	@InjectView(R.id.tv_action_left)
	TextView tvLeft;
	@InjectView(R.id.ptrlv)
	PullToRefreshListView pullToRefreshListView;
	private TradeHistoryAdapter tradeHistoryAdapter;
	
	/**
	 * Shared with HistoryTradeListTask, which steps it back after a failed page.
	 */
	protected int pageNo = 1;
	protected int pageSize = 20;

	@Override
	protected int layoutResId() {
		return R.layout.activity_history_trade;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		tvTitle.setText("交易历史");
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnLastItemVisibleListener(this);
		
		// Fetches only here at creation, so returning to the screen does not reload the list.
		pageNo = 1;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLRJYLS);
	}

	@OnClick(R.id.ll_action_left)
	void onClickBack() {
		oThis.finish();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLRJYLS);
	}

	@Override
	public void onLastItemVisible() {
		// The page is bumped before the request and is stepped back if that request fails.
		pageNo++;
		req(pageNo, pageSize, MyApplication.getInstance().getUser_2().getId(),URLUtils.URLRJYLS);
	}

	/**
	 * pageNo and pageSize shadow the fields; the values sent are the ones passed in.
	 */
	private void req(final int pageNo, final int pageSize,
			final int gravidaID, String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(pageSize));
		map.put("gravidaID", String.valueOf(gravidaID));
		new HistoryTradeListTask(map, url).execute();
	}

	/**
	 * Only the newest page above 1 is rolled back: if page 2 fails while pageNo is 2, pageNo goes
	 * to 1 and the next last-row event retries page 2; a failure arriving after a refresh set
	 * pageNo to 1 changes nothing.
	 */
	private void rollbackPage(int failedPage) {
		if (failedPage > 1 && failedPage == pageNo) {
			pageNo--;
		}
	}

	/**
	 * Inner, non-static task so its callback can reach this activity's adapter, list and pageNo.
	 */
	private class HistoryTradeListTask extends BaseAsyncTask {

		public HistoryTradeListTask(Map<String, String> map, String url) {
			super(map, url);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (result != null) {
				// Compared as text; fastjson's getString turns a numeric 0 into "0", so both forms
				// match.
				if (result.getString("success").equals("0")) {
					List<TradeHistory> tradeHistories = JSON.parseArray(
							result.getString("data"), TradeHistory.class);
					// The page comes back from the request map: 1 replaces the adapter, higher
					// pages append.
					if (Integer.parseInt(this.map.get("pageNo")) == 1) {
						tradeHistoryAdapter = new TradeHistoryAdapter(
								oThis, tradeHistories);
						pullToRefreshListView.setAdapter(tradeHistoryAdapter);
					} else if (Integer.parseInt(this.map.get("pageNo")) > 1) {
						tradeHistoryAdapter.addMore(tradeHistories);
					}
				} else {
					// Uses the page this response was for, before the toast is shown.
					rollbackPage(Integer.parseInt(this.map.get("pageNo")));
					Toast.makeText(oThis, result.getString("err"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				rollbackPage(Integer.parseInt(this.map.get("pageNo")));
				Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
			}
			// Ends the pull-down spinner for every outcome, before the base callback runs.
			pullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

}
