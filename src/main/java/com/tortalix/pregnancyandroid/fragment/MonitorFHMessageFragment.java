/*
 * Lists the fetal-heart monitoring notifications stored locally for the current user, highest id
 * first, and opens playback for a tapped one. The list is built from the local database in init
 * and rebuilt whenever an "action_refresh_unread_count" broadcast arrives, while the receiver is
 * registered between init and onDestroy. Tapping an item fetches the record's details from the
 * server by monitorFetalID. If a record with the same fhId is stored locally, its file and sound
 * paths are copied onto the fetched one, and it takes the server's diagnosis fields and is saved.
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
import com.tortalix.pregnancyandroid.activity.FetalHeartPlaybackActivity;
import com.tortalix.pregnancyandroid.adapter.MonitorFHNotificationAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.MonitorFH;
import com.tortalix.pregnancyandroid.model.MonitorFHNotification;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorFHMessageFragment extends BaseFragment {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private MonitorFHNotificationAdapter adapter;
    /**
     * Runs the same query as init and swaps in a new adapter rather than updating the existing
     * one.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<MonitorFHNotification> monitorFHNotifications = new Select()
                    .from(MonitorFHNotification.class)
                    .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                    .orderBy("id desc")//降序
                    .execute();
            adapter = new MonitorFHNotificationAdapter(getActivity(), monitorFHNotifications);
            ptrlv.setAdapter(adapter);
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Registered on the host activity, so it must be unregistered on that same activity in
        // onDestroy.
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));

        // Only a pull from the top of the list is accepted.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MonitorFHNotification mn = (MonitorFHNotification) parent.getItemAtPosition(position);
                openProDialog("");
                // The dialog opened here is dismissed at the start of req's onPostExecute.
                MonitorFHMessageFragment.this.req(mn.getMonitorFetalID());
            }
        });

        List<MonitorFHNotification> monitorFHNotifications = new Select()
                .from(MonitorFHNotification.class)
                .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                .orderBy("id desc")//降序
                .execute();
        adapter = new MonitorFHNotificationAdapter(getActivity(), monitorFHNotifications);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * The server returns the details as a JSON array even for a single monitoring record.
     */
    void req(int monitorFetalID) {
        Map<String, String> map = new HashMap<>();
        map.put("monitorFetalID", String.valueOf(monitorFetalID));
        new BaseAsyncTask(map, URLUtils.URL_MONITORFH_DETAIL) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (getActivity() == null) {
                    return;
                }
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        // Only the first element of the returned array is used.
                        MonitorFH mfh = JSON.parseArray(result.getString("data"), MonitorFH.class).get(0);
                        // Matches the local row by fhId; without one, the record goes to playback
                        // with only the fields the server sent.
                        MonitorFH localFh = new Select().from(MonitorFH.class).where("fhId=?", mfh.getFhId()).executeSingle();
                        if (localFh != null) {
                            // The playback screen gets the locally stored file and sound paths.
                            mfh.setFilePath(localFh.getFilePath());
                            mfh.setSoundPath(localFh.getSoundPath());
                            // The local row takes the server's diagnosis date and description and
                            // is saved, so later local reads see the diagnosis.
                            localFh.setDiagnoseDate(mfh.getDiagnoseDate());
                            localFh.setDiagnoseDescription(mfh.getDiagnoseDescription());
                            localFh.save();
                        }
                        startActivity(new Intent(getActivity(), FetalHeartPlaybackActivity.class).putExtra("monitorFH", mfh));
                    } else
                        Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
