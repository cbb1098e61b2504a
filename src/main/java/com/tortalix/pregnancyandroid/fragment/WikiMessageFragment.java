/*
 * Lists the current user's wiki notifications from the local ActiveAndroid table, newest id first,
 * in a pull-to-refresh list. Tapping a notification that has a URL opens it in WebActivity. init
 * registers a receiver on the hosting activity for "action_refresh_unread_count". Each such
 * broadcast reruns the query and installs a new adapter. onDestroy unregisters the receiver, so
 * registration and unregistration stay paired across the fragment's life. Rows are matched on
 * gravidaID equal to the id of getUser_2().
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.activeandroid.query.Select;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.WebActivity;
import com.tortalix.pregnancyandroid.adapter.WikiNotificationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.WikiNotification;

import java.util.List;

public class WikiMessageFragment extends BaseFragment {

    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private WikiNotificationAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));
        // Only pull-down from the top is enabled, and no refresh listener is attached here, so the
        // list changes only through init and the broadcast.
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the item through the clicked parent keeps the position in the same
                // numbering the list view uses for its own rows.
                WikiNotification wn = (WikiNotification) parent.getItemAtPosition(position);
                // TextUtils.isEmpty is true for null or "", so a notification without a URL
                // ignores the tap.
                if (!TextUtils.isEmpty(wn.getUrl())) {
                    // WebActivity receives the url and title, and titleShow set to false. These
                    // keys have to match the ones WebActivity reads.
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", wn.getUrl());
                    intent.putExtra("title",wn.getTitle());
                    intent.putExtra("titleShow",false);
                    startActivity(intent);
                }
            }
        });
        List<WikiNotification> wikiNotifications = new Select().from(WikiNotification.class)
                .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                .orderBy("id desc") //最后来的在地一条
                .execute();
        adapter = new WikiNotificationAdapter(getActivity(), wikiNotifications);
        ptrlv.setAdapter(adapter);
    }

    /**
     * Assigned at construction, so the receiver exists before init registers it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<WikiNotification> wikiNotifications = new Select().from(WikiNotification.class)
                    .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
            // A fresh adapter replaces the old one rather than having its data updated, so every
            // broadcast rebuilds the list from the database.
            adapter = new WikiNotificationAdapter(getActivity(), wikiNotifications);
            ptrlv.setAdapter(adapter);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must be the same receiver instance registered in init.
        getActivity().unregisterReceiver(receiver);
    }
}
