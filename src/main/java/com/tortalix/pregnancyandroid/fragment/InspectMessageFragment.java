/*
 * Shows the current user's stored InspectNotification rows in a pull-down list and opens a detail
 * screen for a tapped row. init fills the list from the local table filtered by the user's id. A
 * broadcast receiver registered in init reruns the same query whenever the refresh action arrives,
 * until onDestroy unregisters it. A tap sends the row's planItemID to the plan-body URL in a
 * background task. That task's callback opens InspectDetailActivity with the first returned
 * PlanBody or shows an error toast.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.InjectView;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.InspectDetailActivity;
import com.tortalix.pregnancyandroid.adapter.InspectNotificationAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.InspectNotification;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectMessageFragment extends BaseFragment {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private InspectNotificationAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Registration here must stay paired with the unregisterReceiver call in onDestroy;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InspectNotification inspectNotification = (InspectNotification) parent.getItemAtPosition(position);
                // The dialog opened here is closed in the request callback, on success and failure
                // alike.
                openProDialog("");
                req(inspectNotification.getPlanItemID(), URLUtils.URL_PLAN_BODY);
            }
        });

        // Rows are filtered by the current user's id and ordered by id descending, so the highest
        // id comes first; the receiver below repeats this exact query.
        List<InspectNotification> listInspectNotification = new Select().from(InspectNotification.class)
                .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                .orderBy("id desc").execute();
        adapter = new InspectNotificationAdapter(getActivity(), listInspectNotification);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<InspectNotification> listInspectNotification = new Select().from(InspectNotification.class)
                    .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                    .orderBy("id desc").execute();

            // Each broadcast swaps in a fresh adapter instead of updating the old one in place.
            adapter = new InspectNotificationAdapter(getActivity(), listInspectNotification);
            ptrlv.setAdapter(adapter);
        }
    };

    void req(int planItemID, String url) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("planItemID", String.valueOf(planItemID));

        BaseAsyncTask task = new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject jsonRet) {
                closeProDialog();
                super.onPostExecute(jsonRet);
                // closeProDialog and the superclass callback have already run; this return only
                // skips the toast and navigation once the fragment has no activity.
                if (getActivity() == null) {
                    return;
                }
                if (jsonRet != null) {
                    // A success value of 0 is treated as the good case, with data parsed as a
                    // PlanBody array; any other value shows the text in err.
                    if (jsonRet.getInteger("success") == 0) {
                        List<PlanBody> listPlanBody = JSON.parseArray(jsonRet.getString("data"), PlanBody.class);
                        PlanBody p = listPlanBody.get(0);
                        startActivity(new Intent(getActivity(), InspectDetailActivity.class).putExtra("planBody", p));

                    } else {
                        Toast.makeText(getActivity(), jsonRet.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result is reported as a failed server connection.
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        task.execute();
    }
}
