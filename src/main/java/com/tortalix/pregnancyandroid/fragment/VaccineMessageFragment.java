/*
 * Lists the current user's stored vaccine notifications from the local database, highest id first.
 * The list is rebuilt whenever the action_refresh_unread_count broadcast arrives. Tapping a row
 * fetches the plan body for that row's plan item and opens the vaccine detail screen with it. The
 * receiver is registered in init and unregistered in onDestroy, so the two must stay paired on the
 * same activity.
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
import com.tortalix.pregnancyandroid.activity.VaccineDetailActivity;
import com.tortalix.pregnancyandroid.adapter.VaccineNotificationAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.model.VaccineNotification;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//疫苗通知记录Frg
public class VaccineMessageFragment extends BaseFragment {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private VaccineNotificationAdapter adapter;
    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getActivity().registerReceiver(receiver,new IntentFilter("action_refresh_unread_count"));
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through parent.getItemAtPosition, so the position is resolved
                // against the list's own adapter, header rows included.
                VaccineNotification vaccineNotification= (VaccineNotification) parent.getItemAtPosition(position);
                openProDialog("");
                req(vaccineNotification.getPlanItemID(), URLUtils.URL_PLAN_BODY);
            }
        });
        // Selects rows whose gravidaID equals the current user's id, ordered by descending id.
        List<VaccineNotification> vaccineNotifications=new Select().from(VaccineNotification.class)
                .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                .orderBy("id desc")
                .execute();
        adapter=new VaccineNotificationAdapter(getActivity(),vaccineNotifications);
        ptrlv.setAdapter(adapter);
    }

    /**
     * Reruns the same query and installs a new adapter. The intent's contents are not read.
     */
    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<VaccineNotification> vaccineNotifications=new Select().from(VaccineNotification.class)
                    .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                    .orderBy("id desc")
                    .execute();
            adapter=new VaccineNotificationAdapter(getActivity(),vaccineNotifications);
            ptrlv.setAdapter(adapter);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init. Both calls use getActivity(), so they must
        // refer to the same activity.
        getActivity().unregisterReceiver(receiver);
    }
    /**
     * Posts planItemID. On success, the first parsed PlanBody and its childrenID are passed to
     * VaccineDetailActivity.
     */
    void req(int planItemID,String url){
        Map<String,String> map=new HashMap<>();
        map.put("planItemID",String.valueOf(planItemID));
        new BaseAsyncTask(map,url){
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if(getActivity()==null){
                    return;
                }
                if(jsonObject!=null){
                    if(jsonObject.getInteger("success")==0){
                        List<PlanBody> list= JSON.parseArray(jsonObject.getString("data"), PlanBody.class);
                        // Only the first element of data is used.
                        PlanBody planBody=list.get(0);
                        startActivity(new Intent(getActivity(), VaccineDetailActivity.class).putExtra("planBody",planBody).putExtra("childrenID",planBody.getChildrenID()));
                    }else{
                        Toast.makeText(getActivity(),jsonObject.getString("err"),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // A null result is treated as a connection failure, and no screen opens.
                    Toast.makeText(getActivity(),"服务器连接失败！",Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
