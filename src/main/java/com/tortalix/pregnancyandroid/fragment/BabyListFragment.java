/*
 * Shows the current user's children, fetched from the server, in a pull-to-refresh list. init
 * reads optional display arguments and sets up the list and its empty view. onStart opens a
 * progress dialog and requests the list every time the fragment starts, and a pull-down repeats
 * the request without the dialog. req posts the user ID, and its result handler either installs a
 * new BabyAdapter or shows a toast.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.BabyAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private BabyAdapter babyAdapter;

    /**
     * Taken from the "type" argument, 0 when absent; passed unchanged to BabyAdapter.
     */
    private int type;
    /**
     * Null when no arguments were given; also passed to BabyAdapter.
     */
    private MCHead mcHead;
    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @InjectView(R.id.fl)
    FrameLayout fl;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            mcHead = (MCHead) getArguments().getSerializable("mcHead");
        }

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置可下拉刷新。
        ptrlv.setOnRefreshListener(this);

        View emptyView = View.inflate(getActivity(), R.layout.empty_view_lv_baby, null);
        // The list shows this view whenever no adapter is set yet or the adapter has no rows.
        ptrlv.setEmptyView(emptyView);
    }
 @Override
    public void onStart() {
        super.onStart();
        openProDialog("");
     req(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_LIST_CHILD);
    }



    /**
     * Sends gravidaID as a string in the parameter map; a new adapter replaces the old one on
     * every successful response.
     */
    void req(int gravidaID, String url) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("gravidaID", String.valueOf(gravidaID));

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {

                closeProDialog();
                super.onPostExecute(jsonObject);

                if (jsonObject != null) {
                    // A success value of 0 means the "data" field holds a JSON array of children;
                    // any other value comes with an "err" message, which is shown as a toast.
                    if (jsonObject.getInteger("success") == 0) {
                        List<GravidaChildren> list = JSON.parseArray(jsonObject.getString("data"), GravidaChildren
                                .class);
                        babyAdapter = new BabyAdapter(getActivity(), list, type, mcHead);
                        ptrlv.setAdapter(babyAdapter);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null response is reported with a fixed connection-failure message.
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Runs on every outcome so that the pull-to-refresh indicator stops even after an
                // error.
                ptrlv.onRefreshComplete();

            }
        }.execute();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        req(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_LIST_CHILD);
    }

}
