/*
 * Lists the hospital notifications stored locally for the current user, newest first. The list is
 * rebuilt whenever an action_refresh_unread_count broadcast arrives. init runs the first query and
 * registers the receiver, and onDestroy unregisters it, so the two must stay paired. Both paths
 * query by the logged-in user's id and replace the adapter rather than updating it.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import butterknife.InjectView;

import com.activeandroid.query.Select;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.HospitalNotificationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.HospitalNotification;

import java.util.List;

public class HospitalMessageFragment extends BaseFragment {
    private HospitalNotificationAdapter adapter;

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    /**
     * Re-runs the same query as init and swaps in a new adapter. This way the list reflects the
     * database as it stands when the broadcast arrives, including read-state changes.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            List<HospitalNotification> notifications = new Select().from(HospitalNotification.class).where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
            adapter = new HospitalNotificationAdapter(getActivity(), notifications);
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

        // Registered on the host activity, not on the fragment, which is why onDestroy also
        // unregisters through getActivity().
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        List<HospitalNotification> notifications = new Select().from(HospitalNotification.class).where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
        adapter = new HospitalNotificationAdapter(getActivity(), notifications);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

}
