/*
 * Lists the current user's stored KnowledgeNotification rows oldest-first in a pull-down list and
 * scrolls to the newest. init builds the list from the local table filtered by the user's id. A
 * receiver registered for the refresh action reruns that query and rebuilds the adapter, until
 * onDestroy unregisters it.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.activeandroid.query.Select;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.KnowledgeNotificationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.KnowledgeNotification;

import java.util.List;

public class KnowledgeMessageFragment extends BaseFragment {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private KnowledgeNotificationAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        View vWZ = View.inflate(getActivity(), R.layout.footer_view_margin, null);
        // The footer is added before setAdapter, which ListView on older Android versions requires
        // for a footer to appear.
        ptrlv.getRefreshableView().addFooterView(vWZ);

        List<KnowledgeNotification> listKnowledgeNotification = new Select().from(KnowledgeNotification.class)
                .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                .orderBy("id asc").execute();
        adapter = new KnowledgeNotificationAdapter(getActivity(), listKnowledgeNotification);
        ptrlv.setAdapter(adapter);
        // Ordering by id ascending puts the newest row last, so selecting size-1 jumps to it; with
        // 5 rows the selection is index 4, just above the footer.
        ptrlv.getRefreshableView().setSelection(listKnowledgeNotification.size()-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<KnowledgeNotification> listKnowledgeNotification = new Select().from(KnowledgeNotification.class)
                    .where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                    .orderBy("id asc").execute();
            // Each broadcast swaps in a new adapter and repeats the scroll to the last row, so the
            // view lands on the newest entry again.
            adapter = new KnowledgeNotificationAdapter(getActivity(), listKnowledgeNotification);
            ptrlv.setAdapter(adapter);
            ptrlv.getRefreshableView().setSelection(listKnowledgeNotification.size()-1);
        }
    };
}
