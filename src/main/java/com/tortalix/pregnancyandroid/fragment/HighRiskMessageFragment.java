/*
 * Lists the stored HighRiskNotification rows for the id from getUser_2, highest id first, in a
 * pull-to-refresh list. init reads the local ActiveAndroid table and sets an adapter. It also
 * registers a receiver for the action_refresh_unread_count broadcast, which reruns the same query
 * and replaces the adapter. onDestroy unregisters that receiver.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.activeandroid.query.Select;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.HighRiskNotificationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.HighRiskNotification;

import java.util.List;

/**
 * 高危信息Fragment
 */
public class HighRiskMessageFragment extends BaseFragment {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private HighRiskNotificationAdapter adapter;

    /**
     * Repeats the query from init on each broadcast, so a change to the filter or the ordering
     * must be made in both places.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For example, an id of 7 selects the rows whose gravidaID is 7, and ordering by id
            // desc puts the highest id at the top.
            List<HighRiskNotification> list = new Select().from(HighRiskNotification.class).where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
            adapter = new HighRiskNotificationAdapter(getActivity(), list);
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
        // The receiver is registered on the host activity, so onDestroy must unregister this same
        // receiver object from that activity.
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Item clicks trigger nothing.
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        List<HighRiskNotification> list = new Select().from(HighRiskNotification.class).where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
        adapter = new HighRiskNotificationAdapter(getActivity(), list);

        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init. Without it, the activity would keep this receiver
        // after the fragment is destroyed.
        getActivity().unregisterReceiver(receiver);
    }
}
