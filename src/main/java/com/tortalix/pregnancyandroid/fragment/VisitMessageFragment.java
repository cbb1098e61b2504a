/*
 * Shows the current user's visit notifications from the local ActiveAndroid table in a
 * pull-to-refresh list, newest id first. init loads the first list and registers a broadcast
 * receiver on the hosting activity. Each "action_refresh_unread_count" broadcast reruns the same
 * query and swaps in a fresh adapter. onDestroy unregisters the receiver, so init and onDestroy
 * must stay paired. Rows are matched on gravidaID equal to the id of getUser_2().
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
import com.tortalix.pregnancyandroid.adapter.VisitNotificationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.VisitNotification;

import java.util.List;

public class VisitMessageFragment extends BaseFragment {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private VisitNotificationAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registering on the activity ties the receiver to the activity context, which is why
        // onDestroy unregisters through getActivity() as well.
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));
        // Only pulling down from the top is enabled, and no refresh listener is set here, so the
        // list changes only through init and the broadcast.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        List<VisitNotification> visitNotifications = new Select().from(VisitNotification.class)
                .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                .orderBy("id desc") //最后来的在地一条
                .execute();
        adapter = new VisitNotificationAdapter(getActivity(), visitNotifications);
        ptrlv.setAdapter(adapter);
    }

    /**
     * Assigned at construction, so the receiver already exists when init registers it.
     */
    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<VisitNotification> visitNotifications = new Select().from(VisitNotification.class)
                    .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
            // A whole new adapter replaces the old one instead of its data being updated, so the
            // list is rebuilt from the query result.
            adapter = new VisitNotificationAdapter(getActivity(), visitNotifications);
            ptrlv.setAdapter(adapter);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same receiver instance registered in init.
        getActivity().unregisterReceiver(receiver);
    }
}
