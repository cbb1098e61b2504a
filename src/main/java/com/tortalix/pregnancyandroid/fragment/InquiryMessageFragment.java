/*
 * Shows the inquiry notifications stored locally for the current user, newest first, and reopens
 * the related inquiry when one is tapped. The list is loaded in init and reloaded by a receiver
 * for action_refresh_unread_count broadcasts; init registers that receiver on the host activity
 * and onDestroy unregisters it. A tap parses the notification's stored inquiry head, marks every
 * unread notification for that service as read, and then routes by the head's state.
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
import com.activeandroid.query.Update;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.InquiryActivity;
import com.tortalix.pregnancyandroid.activity.MainSuitActivity;
import com.tortalix.pregnancyandroid.adapter.InquiryNotificationAdapter;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.InquiryHead;
import com.tortalix.pregnancyandroid.model.InquiryNotification;
import com.tortalix.pregnancyandroid.util.AnimUtils;

import java.util.List;

public class InquiryMessageFragment extends BaseFragment {
    private InquiryNotificationAdapter adapter;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // When nobody is logged in, the filter uses 0 instead of calling getUser_2(), so the
            // query can run without a user.
            List<InquiryNotification> notifications = new Select().from(InquiryNotification.class).where("gravidaID=?", MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0).orderBy("id desc").execute();
            adapter = new InquiryNotificationAdapter(getActivity(), notifications);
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

        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));

        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The notification keeps its inquiry head as a JSON string, so that string is
                // parsed into an InquiryHead before routing.
                InquiryNotification ni = (InquiryNotification) parent.getItemAtPosition(position);
                InquiryHead ih = JSON.parseObject(ni.getInquiryHead(), InquiryHead.class);
                // Marks every unread notification for this service as read in one update, not just
                // the tapped row. The list is not reloaded here, so the change only shows after a
                // later broadcast or reload.
                new Update(InquiryNotification.class).set("isRead=1").where("serviceID=? and isRead=0", ih.getId()).execute();
                // Example: a head with state 2 opens InquiryActivity with int extras for
                // serviceID, gravidaID and state. A head with state 0 opens MainSuitActivity. A
                // negative state only marks the notifications as read and opens nothing.
                if (ih.getState() > 0) {
                    Intent intent = new Intent(getActivity(), InquiryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", ih.getDoctorMobile());
                    bundle.putString("userName", ih.getDoctorName());
                    bundle.putInt("serviceID", ih.getId());
                    bundle.putInt("gravidaID", ih.getGravidaID());
                    bundle.putString("commentText", ih.getCommentText());
                    bundle.putInt("state", ih.getState());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AnimUtils.inRightOutleft(getActivity());
                } else if (ih.getState() == 0) {
                    Intent intent = new Intent(getActivity(), MainSuitActivity.class);
                    Bundle bundle = new Bundle();
                    // MainSuitActivity receives every value as a string. Here userId carries the
                    // head's gravidaID and gravidaID carries the logged-in user's id, unlike the
                    // int extras in the branch above.
                    bundle.putString("serviceID", String.valueOf(ih.getId()));
                    bundle.putString("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
                    bundle.putString("userId", String.valueOf(ih.getGravidaID()));
                    bundle.putString("userName", ih.getDoctorName());
                    bundle.putString("doctorID", String.valueOf(ih.getDoctorID()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        List<InquiryNotification> notifications = new Select().from(InquiryNotification.class).where("gravidaID=?", MyApplication.getInstance().isLogin() ? MyApplication.getInstance().getUser_2().getId() : 0).orderBy("id desc").execute();
        adapter = new InquiryNotificationAdapter(getActivity(), notifications);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

}
