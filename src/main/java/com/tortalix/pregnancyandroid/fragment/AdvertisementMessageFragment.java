/*
 * Lists advertisement notifications stored in the local ActiveAndroid database for the current
 * user, newest first, and opens a tapped item's URL in WebActivity. init registers a broadcast
 * receiver for the unread-count refresh action and fills the list. Each matching broadcast re-runs
 * the same query and installs a new adapter. onDestroy unregisters the receiver, so init and
 * onDestroy must stay paired on the same activity.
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
import com.tortalix.pregnancyandroid.adapter.AdvertisementNotificationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.AdvertisementNotification;

import java.util.List;

/**
 * 广告消息列表
 */

public class AdvertisementMessageFragment extends BaseFragment {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private AdvertisementNotificationAdapter adapter;
    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Registered on the host activity rather than the fragment, which is why onDestroy
        // unregisters it from getActivity().
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the parent adapter by position; the tap is ignored for items
                // with an empty or null URL.
                AdvertisementNotification an = (AdvertisementNotification) parent.getItemAtPosition(position);
                if (!TextUtils.isEmpty(an.getUrl())) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", an.getUrl());
                    intent.putExtra("title", an.getTitle());
                    intent.putExtra("titleShow", false);
                    startActivity(intent);
                }
            }
        });

        // Filters by the signed-in user's ID and sorts by descending row ID, so the most recently
        // stored rows come first.
        List<AdvertisementNotification> advertisementNotifications = new Select().from(AdvertisementNotification
                .class).where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();

        adapter = new AdvertisementNotificationAdapter(getActivity(), advertisementNotifications);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Created with the fragment, before init registers it; on each broadcast it rebuilds the
     * adapter rather than updating the old one.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<AdvertisementNotification> advertisementNotifications = new Select().from(AdvertisementNotification
                    .class).where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc")
                    .execute();

            adapter = new AdvertisementNotificationAdapter(getActivity(), advertisementNotifications);
            ptrlv.setAdapter(adapter);
        }
    };
}
