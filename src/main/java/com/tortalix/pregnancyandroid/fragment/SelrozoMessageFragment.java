/*
 * Lists inquiry reply notifications stored in the local ActiveAndroid database for the current
 * user. init registers a broadcast receiver on the host activity and loads the list once. Each
 * received refresh broadcast reloads the list, and onDestroy unregisters the receiver. The
 * adapter's read() hook sets the read flag and saves it back to the database.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.activeandroid.query.Select;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.MessageRowAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.SelrozoInquiryNotification;

import java.util.List;

/**
 * 问诊回复消息列表：本地保存的SelrozoInquiryNotification，收到刷新广播时重新读取
 */
public class SelrozoMessageFragment extends BaseFragment {

    private PullToRefreshListView ptrlv;

    /**
     * Fires for the action registered in init, and any such broadcast reloads the whole list.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ptrlv = (PullToRefreshListView) getView().findViewById(R.id.ptrlv);
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));
        load();
    }

    void load() {
        // The query keeps rows whose gravidaID matches the logged-in user's id and orders them by
        // id descending, so the highest id comes first.
        List<SelrozoInquiryNotification> list = new Select().from(SelrozoInquiryNotification.class).where("gravidaID=?", MyApplication.getInstance().getUser_2().getId()).orderBy("id desc").execute();
        // A fresh adapter is built on every load; the hooks below supply each row's date, title
        // and message text.
        ptrlv.setAdapter(new MessageRowAdapter<SelrozoInquiryNotification>(getActivity(), list) {
            @Override
            protected String date(SelrozoInquiryNotification item) {
                return item.getReceiveDate();
            }

            @Override
            protected String title(SelrozoInquiryNotification item) {
                return item.getName();
            }

            @Override
            protected String content(SelrozoInquiryNotification item) {
                return item.getMessage();
            }

            @Override
            protected void read(SelrozoInquiryNotification item) {
                item.setRead(true);
                item.save();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; the activity is still attached during onDestroy.
        getActivity().unregisterReceiver(receiver);
    }
}
