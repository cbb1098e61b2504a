/*
 * Shows the current user's message categories in a list, keeps their unread counts in step with
 * the server and posts the total unread count on the Otto bus. init loads the categories through
 * reqMessageClass. Tapping a category opens its message list and, if it had unread items,
 * reqMessageClassZero asks the server to clear them and patches the matching adapter entry. A
 * received-message bus event reloads the list, and a read-notification event calls reqSub for that
 * message and reloads on success. Both list-changing responses post an AfterMessageClassRefreshed
 * carrying the sum of unreadCount over all categories.
 */
package com.tortalix.pregnancyandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.MessageContentListActivity;
import com.tortalix.pregnancyandroid.adapter.MessageClassAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.CustomContent;
import com.tortalix.pregnancyandroid.model.MessageClass;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.otto.event.AfterMessageClassRefreshed;
import com.tortalix.pregnancyandroid.otto.event.AfterReadNotification;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {

    @InjectView(R.id.iv_action_left)
    ImageView ivActionLeft;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    /**
     * Replaced on each successful reqMessageClass; reqMessageClassZero reads and edits its items,
     * and items can only be tapped once it has been set.
     */
    private MessageClassAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        ivActionLeft.setVisibility(View.GONE);
        tvActionTitle.setText("消息中心");

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageClass messageClass = (MessageClass) parent.getItemAtPosition(position);
                startActivity(new Intent(getActivity(), MessageContentListActivity.class).putExtra("messageClass", messageClass));
                // Only categories with unread messages send the clearing request, so tapping an
                // already-read category costs no network call.
                if (messageClass.unreadCount > 0) {
                    reqMessageClassZero(messageClass.id, URLUtils.MESSAGE_CLASS_ZERO);
                }
            }
        });


        // This dialog is dismissed at the start of reqMessageClass's onPostExecute, whatever the
        // outcome.
        openProDialog("");
        reqMessageClass(MyApplication.getInstance().getUser_2().getId(), URLUtils.MESSAGE_CLASS);
    }


    void reqMessageClass(int gravidaID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // Runs before the detach check so the dialog is dismissed even when the fragment
                // has left its activity.
                closeProDialog();
                super.onPostExecute(jsonObject);
                // getActivity is null once the fragment is detached; returning here avoids
                // building an adapter or a toast without a context.
                if (getActivity() == null) {
                    return;
                }
                if (jsonObject != null) {
                    // A success value of 0 means the call worked; any other value shows the
                    // server's err text instead.
                    if (jsonObject.getInteger("success") == 0) {
                        List<MessageClass> list = JSON.parseArray(jsonObject.getString("data"), MessageClass.class);
                        adapter = new MessageClassAdapter(getActivity(), list);
                        lv.setAdapter(adapter);
                        AfterMessageClassRefreshed afterMessageClassRefreshed = new AfterMessageClassRefreshed();
                        // The bus event carries the sum over all categories, e.g. unread counts 2,
                        // 0 and 5 post a total of 7.
                        for (MessageClass mc : list) {
                            afterMessageClassRefreshed.unreadCount += mc.unreadCount;
                        }
                        BusProvider.getBus().post(afterMessageClassRefreshed);
                    } else
                        ToastUtils.showToast(getActivity(), jsonObject.getString("err"));
                } else
                    ToastUtils.showToast(getActivity(), "服务器连接失败！");
                // Set on every outcome, including failures, so the empty layout appears whenever
                // the list has no adapter or no rows.
                lv.setEmptyView(rlEmptyView);
            }
        }.execute();
    }

    /**
     * The id sent is the tapped MessageClass's id; the response lists the category's entries after
     * the server has cleared them.
     */
    void reqMessageClassZero(long gravidaClassID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaClassID", String.valueOf(gravidaClassID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (getActivity() == null) {
                    return;
                }
                if (jsonObject != null) {
                    if (jsonObject.getInteger("success") == 0) {
                        List<MessageClass> list = JSON.parseArray(jsonObject.getString("data"), MessageClass.class);
                        // An empty response leaves the adapter and the posted total untouched.
                        if (!list.isEmpty()) {
                            // Only the first returned entry is checked, and the local count is
                            // zeroed only if the server now reports 0 for it.
                            if (list.get(0).unreadCount == 0) {
                                // Matches by id and stops at the first match; a server count still
                                // above 0 leaves the local count as it was.
                                for (MessageClass mc : adapter.getAll())
                                    if (mc.id.equals(list.get(0).id)) {
                                        mc.unreadCount = 0;
                                        break;
                                    }
                            }
                            // The total is recomputed from all adapter items, e.g. clearing a
                            // category with 5 unread out of a total of 7 posts 2.
                            adapter.notifyDataSetChanged();
                            AfterMessageClassRefreshed afterMessageClassRefreshed = new AfterMessageClassRefreshed();
                            for (MessageClass mc : adapter.getAll()) {
                                afterMessageClassRefreshed.unreadCount += mc.unreadCount;
                            }
                            BusProvider.getBus().post(afterMessageClassRefreshed);
                        }
                    } else
                        ToastUtils.showToast(getActivity(), jsonObject.getString("err"));
                } else
                    ToastUtils.showToast(getActivity(), "服务器连接失败！");
            }
        }.execute();
    }

    /**
     * Tells the server which message was read; on success the whole category list is reloaded
     * rather than patched.
     */
    void reqSub(long messageID, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("messageID", String.valueOf(messageID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (getActivity() == null) {
                    return;
                }
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        reqMessageClass(MyApplication.getInstance().getUser_2().getId(), URLUtils.MESSAGE_CLASS);
                    } else
                        ToastUtils.showToast(getActivity(), result.getString("err"));
                } else
                    ToastUtils.showToast(getActivity(), "服务器连接失败！");
            }
        }.execute();
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // Only the ON_RECEIVE_MESSAGE code triggers a reload; any other bus code is ignored.
        if (busEvent.getCode().equals("ON_RECEIVE_MESSAGE"))
            reqMessageClass(MyApplication.getInstance().getUser_2().getId(), URLUtils.MESSAGE_CLASS);
    }

    @Subscribe
    public void onBusEvent(AfterReadNotification afterReadNotification) {
        XGPushClickedResult xgPushClickedResult = afterReadNotification.xgPushClickedResult;
        // The pushed message's custom content is parsed as JSON into CustomContent, whose
        // messageID is passed to reqSub.
        CustomContent customContent = JSON.parseObject(xgPushClickedResult.getCustomContent(), CustomContent.class);
        reqSub(customContent.messageID, URLUtils.MESSAGE_CLASS_SUB);
    }

}
