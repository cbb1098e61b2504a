/*
 * Lists the current user's locally stored FaceNotification rows, newest first. The list is rebuilt
 * whenever an "action_refresh_unread_count" broadcast arrives. Tapping a row while logged in
 * fetches the current record for the FaceHead that the notification refers to, then opens the
 * screen that matches its state. When the user is not logged in, the tap offers the login screen
 * instead. The receiver is registered in init and unregistered in onDestroy, so it lasts as long
 * as the fragment instance.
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
import com.tortalix.pregnancyandroid.activity.FaceActivity;
import com.tortalix.pregnancyandroid.activity.LoginActivity;
import com.tortalix.pregnancyandroid.activity.MainSuitActivity;
import com.tortalix.pregnancyandroid.adapter.FaceNotificationAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.FaceHead;
import com.tortalix.pregnancyandroid.model.FaceNotification;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceMessageFragment extends BaseFragment {
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private FaceNotificationAdapter adapter;
    /**
     * Builds a fresh adapter on each broadcast rather than changing the old one. A receiver
     * registered this way runs on the main thread, so the database read runs there too.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters on gravidaID equal to the current user's ID and orders by id descending, so
            // the newest stored notification comes first.
            List<FaceNotification> faceNotifications = new Select().from(FaceNotification.class).
                    where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                    .orderBy("id desc")
                    .execute();
            adapter = new FaceNotificationAdapter(getActivity(), faceNotifications);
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
        // Registered on the Activity, which is why onDestroy unregisters it through the same
        // Activity.
        getActivity().registerReceiver(receiver, new IntentFilter("action_refresh_unread_count"));
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (MyApplication.getInstance().isLogin()) {
                    // The notification stores its FaceHead as a JSON string; only the id is used
                    // here, to fetch the current record from the server.
                    FaceNotification fn = (FaceNotification) parent.getItemAtPosition(position);
                    FaceHead faceHead = JSON.parseObject(fn.getFaceHead(), FaceHead.class);
                    // req's reply handler closes this dialog before doing anything else.
                    openProDialog("");
                    req(faceHead.getId());
                } else {
                    String title = "是否立即登录？";
                    String message = "该功能需要登陆后才能使用";
                    MessageUtils.showMsgDialogClick(getActivity(), title, message,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    Intent intent = new Intent(getActivity(),
                                            LoginActivity.class);
                                    startActivity(intent);
                                    AnimUtils.inRightOutleft(getActivity());
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            });
                }
            }
        });
        // This is the same query the receiver runs; keep both in step so a broadcast does not
        // change the filter or the order.
        List<FaceNotification> faceNotifications = new Select().from(FaceNotification.class).
                where("gravidaID=?", MyApplication.getInstance().getUser_2().getId())
                .orderBy("id desc")
                .execute();
        adapter = new FaceNotificationAdapter(getActivity(), faceNotifications);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the fragment is still attached at this point, so
        // getActivity() returns the Activity the receiver was registered on.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Fetches one face service by faceServiceID; the reply's data is an array, and only its first
     * element is used.
     */
    void req(int faceServiceID) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("faceServiceID", String.valueOf(faceServiceID));
        new BaseAsyncTask(map, URLUtils.URL_FACE_DETAIL) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                // If the fragment is detached by the time the reply arrives, it returns quietly,
                // after the dialog has already been closed.
                if (getActivity() == null) {
                    return;
                }
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        List<FaceHead> faceHeads = JSON.parseArray(result.getString("data"), FaceHead.class);
                        FaceHead faceHead = faceHeads.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("faceHead", faceHead);
                        // States 1, 2 and 3 open FaceActivity with the FaceHead as the "faceHead"
                        // extra. State 0 opens MainSuitActivity, state 4 only shows a notice, and
                        // any other state does nothing.
                        if (faceHead.getState() == 2) {
                            Intent intent = new Intent(getActivity(), FaceActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        if (faceHead.getState() == 1) {
                            Intent intent = new Intent(getActivity(), FaceActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                        // The "flag" and "id" entries are added only for state 0, on top of the
                        // shared "faceHead" entry.
                        if (faceHead.getState() == 0) {
                            Intent intent = new Intent(getActivity(), MainSuitActivity.class);
                            bundle.putString("flag", "1");
                            bundle.putInt("id", faceHead.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (faceHead.getState() == 3) {
                            Intent intent = new Intent(getActivity(), FaceActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        if (faceHead.getState() == 4) {
                            String message = "该上门服务已被关闭";
                            MessageUtils.showMsgDialogClick(getActivity(), "", message, null);
                        }
                    } else {
                        // A non-zero success code shows the server's err text, while a null result
                        // means the request itself got no usable reply.
                        Toast.makeText(getActivity(), result.getString("err"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

}
