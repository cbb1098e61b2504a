/*
 * Shows the current user's fetal-heart records stored on the server as a paged pull-to-refresh
 * list, 20 records per page. init and a pull from the top request page 1, which replaces the
 * adapter; reaching the last visible item requests the next page, which is appended. pageNo is
 * moved forward before each next-page request and moved back by rollbackPage when that page fails
 * or comes back empty, so the next scroll asks for the same page again. Tapping a record opens
 * playback, using local file and sound paths when a row with the same fhId is stored locally.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.FetalHeartActivity;
import com.tortalix.pregnancyandroid.activity.FetalHeartPlaybackActivity;
import com.tortalix.pregnancyandroid.adapter.MonitorFHAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.MonitorFH;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorFhCloudsListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView pullToRefreshListView;
    @InjectView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    private MonitorFHAdapter fhAdapter;
    /**
     * pageNo is the last page requested that did not fail or come back empty, starting at 1. pageSize stays 20.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_monitor_fh_clouds_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MonitorFH fh = (MonitorFH) adapterView.getItemAtPosition(position);
                // A local row with the same fhId supplies the file and sound paths; otherwise the
                // record opens as it came from the server.
                MonitorFH localFh = new Select().from(MonitorFH.class).where("fhId=?", fh.getFhId()).executeSingle();
                if (localFh != null) {
                    fh.setFilePath(localFh.getFilePath());
                    fh.setSoundPath(localFh.getSoundPath());
                }
                startActivity(new Intent(getActivity(), FetalHeartPlaybackActivity.class).putExtra("monitorFH", fh));
            }
        });
        // Shown while the list has no adapter or no rows, including before the first page arrives.
        pullToRefreshListView.setEmptyView(rlEmptyView);
        pageNo = 1;
        req(MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize, URLUtils.URLFHLIST);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull resets paging, so the page-1 response replaces the whole list.
        pageNo = 1;
        req(MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize, URLUtils.URLFHLIST);
    }

    @Override
    public void onLastItemVisible() {
        // Moved forward before the request; a failed or empty response moves it back through
        // rollbackPage.
        pageNo++;
        req(MyApplication.getInstance().getUser_2().getId(), pageNo, pageSize, URLUtils.URLFHLIST);
    }

    /**
     * Steps back only for a page above 1 and only if pageNo has not moved since, e.g. an empty
     * page 3 sets pageNo from 3 to 2, but if a refresh reset pageNo to 1 meanwhile it stays 1.
     */
    private void rollbackPage(int requestedPageNo) {
        if (requestedPageNo > 1 && pageNo == requestedPageNo)
            pageNo--;
    }

    /**
     * The page number travels in the request map, so the response handler knows which page it
     * answered even if the pageNo field has changed since.
     */
    private void req(int gravidaID, int pageNo, int pageSize, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        new MonitorFHListTask(map, url).execute();
    }

    private class MonitorFHListTask extends BaseAsyncTask {

        public MonitorFHListTask(Map<String, String> map, String url) {
            super(map, url);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                if (result.getInteger("success") == 0) {
                    List<MonitorFH> fhs = JSON.parseArray(result.getString("data"), MonitorFH.class);
                    // Page 1 replaces the adapter, which also clears any pages appended before a
                    // refresh.
                    if (Integer.parseInt(map.get("pageNo")) == 1) {
                        fhAdapter = new MonitorFHAdapter(getActivity(), fhs, MonitorFHAdapter.FLAG_CLOUDS);
                        pullToRefreshListView.setAdapter(fhAdapter);
                    } else if (Integer.parseInt(map.get("pageNo")) > 1) {
                        // Later pages are appended to the adapter built for page 1; an empty page
                        // then rolls the counter back.
                        fhAdapter.addMore(fhs);
                        if (fhs == null || fhs.isEmpty())
                            rollbackPage(Integer.parseInt(map.get("pageNo")));
                    }
                } else {
                    // A server-reported failure also rolls back, so the same page is asked for on
                    // the next scroll.
                    rollbackPage(Integer.parseInt(map.get("pageNo")));
                    Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT).show();
                }
            } else {
                rollbackPage(Integer.parseInt(map.get("pageNo")));
                Toast.makeText(getActivity(), "服务器连接失败", Toast.LENGTH_SHORT).show();
            }
            // Ends the pull indicator on every outcome that reaches here, including failures and
            // empty pages.
            pullToRefreshListView.onRefreshComplete();
        }
    }

    @OnClick(R.id.btn_go)
    void onClickBtnGo() {
        startActivity(new Intent(getActivity(), FetalHeartActivity.class));
    }
}
