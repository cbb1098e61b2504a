/*
 * Shows the plans of one child, fetched from the server, in a pull-to-refresh list. The child
 * comes from the "child" argument, so the fragment must be created with arguments holding a
 * GravidaChildren under that key, because init dereferences both without checks. The first load
 * happens once in init behind a progress dialog, and each pull-down reloads without it.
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
import com.tortalix.pregnancyandroid.model.GravidaChildren;
import com.tortalix.pregnancyandroid.model.PlanHead;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyPlanListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private GravidaPlanAdapter gravidaPlanAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }


    @InjectView(R.id.fl)
    FrameLayout fl;
    private GravidaChildren gc;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置可下拉刷新。
        ptrlv.setOnRefreshListener(this);

        // Kept in a field because both onRefresh and the result handler need its ID.
        gc = (GravidaChildren) getArguments().getSerializable("child");

        openProDialog("");
        reqGetPlan(gc.getId(), URLUtils.URL_GET_CHILD_PLAN);
    }


    /**
     * Posts childrenID as a string. When success is 0, the "data" array becomes PlanHead items in
     * a new GravidaPlanAdapter with TYPE_CHILD; otherwise the "err" text is toasted, or a
     * connection-failure message if the response is null.
     */
    void reqGetPlan(int childrenID, String url) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("childrenID", String.valueOf(childrenID));

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute( JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {

                    if (jsonObject.getInteger("success") == 0) {
                        List<PlanHead> list = JSON.parseArray(jsonObject.getString("data"), PlanHead.class);
                        gravidaPlanAdapter = new GravidaPlanAdapter(getActivity(), list, GravidaPlanAdapter.TYPE_CHILD, gc.getId());
                        ptrlv.setAdapter(gravidaPlanAdapter);
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Called after every response, null or not, to end the pull-to-refresh state.
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }


    /**
     * Repeats the request for the same child without opening the progress dialog.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reqGetPlan(gc.getId(), URLUtils.URL_GET_CHILD_PLAN);
    }

}
