/*
 * Shows the plan list for the id returned by getUser_2 in a pull-to-refresh list. init opens a
 * progress dialog and sends the request, and each pull from the top sends the same request again.
 * The request runs in a BaseAsyncTask. Its onPostExecute closes the dialog and then does one of
 * two things. On success it installs a new GravidaPlanAdapter built from the parsed reply. On a
 * server error or a null reply it shows a toast. In every case it then ends the refresh animation.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.GravidaPlanAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.PlanHead;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孕期计划列表
 */
public class GravidaPlanListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    @InjectView(R.id.fl)
    FrameLayout fl;

    private GravidaPlanAdapter gravidaPlanAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only a pull from the top of the list triggers onRefresh, so there is no load-more from
        // the bottom.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        // The dialog opened here is closed at the start of onPostExecute, whatever the outcome.
        openProDialog("");
        reqGetPlan(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_GET_GRAVIDA_PLAN);
    }

    /**
     * Sends gravidaID as a string parameter, so id 42 is sent as "42". The reply is handled in
     * onPostExecute below, which replaces the adapter rather than appending to it, so a refresh
     * shows only the newly fetched list.
     */
    void reqGetPlan(int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                GravidaPlanListFragment.this.closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // A success value of 0 means "data" holds a JSON array of PlanHead objects.
                    // Any other value shows the server's "err" text instead.
                    if (jsonObject.getInteger("success") == 0) {
                        List<PlanHead> heads = JSON.parseArray(jsonObject.getString("data"), PlanHead.class);
                        // A fresh adapter is built on every successful reply, and the earlier one
                        // is dropped.
                        gravidaPlanAdapter = new GravidaPlanAdapter(getActivity(), heads, GravidaPlanAdapter.TYPE_GRAVIDA, 0);
                        ptrlv.setAdapter(gravidaPlanAdapter);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Runs on success, on server error and on a null reply alike, so the
                // pull-to-refresh header stops spinning in every case.
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull repeats the init request without opening the progress dialog.
        reqGetPlan(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_GET_GRAVIDA_PLAN);
    }
}
