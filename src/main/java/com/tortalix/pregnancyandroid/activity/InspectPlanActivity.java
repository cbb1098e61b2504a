/*
 * Shows the signed-in user's checkup plan as a list and keeps one reminder alarm per plan item.
 * init disables pulling and calls reqInspect, whose async result either fills the list through
 * InspectAdapter with a due date or offers to join a plan when the list is empty. Each load
 * rebuilds inspectItems, restores every item's alert date from the preferences under alertKey,
 * then calls setAlarm, which schedules the future dates and cancels the empty ones. Tapping a row
 * opens the detail screen, or the login screen when logged out, and two bus events repeat the
 * whole load.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.InspectAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.InspectItem;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.model.PlanHead;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.receiver.CallAlarmReceiver;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectPlanActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private PlanHead planHead;
    /**
     * Rebuilt on every non-empty load, in the same order as the plan rows. setAlarm reads it, and
     * an item's index i is both its preference key suffix and its alarm request code.
     */
    public List<InspectItem> inspectItems;

    @Override
    protected int layoutResId() {
        return R.layout.plan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        planHead = (PlanHead) getIntent().getSerializableExtra("planHead");
        tvActionTitle.setText("产检计划");
        // With pulling disabled, the list is only refreshed by init and by the bus events below.
        ptrlv.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(oThis, LoginActivity.class));
                } else {
                    PlanBody planBody = (PlanBody) parent.getItemAtPosition(position);
                    startActivity(new Intent(oThis, InspectDetailActivity.class).putExtra("planBody", planBody).putExtra("position", position));
                }
            }
        });
        // The dialog opened here is closed at the top of onPostExecute, on every outcome.
        openProDialog("");
        reqInspect(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_INSPECT);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    //设置定时提醒
    public void setAlarm() {
        Calendar calendar = Calendar.getInstance();
        if (inspectItems.size() > 0) {
            // One intent serves every item, and the PendingIntents differ only by request code i.
            // So item i always reuses the same alarm, and setting it again replaces the earlier
            // time.
            Intent alternatingIntent = new Intent(oThis, CallAlarmReceiver.class);
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            for (int i = 0; i < inspectItems.size(); i++) {
                InspectItem inspectItem = inspectItems.get(i);
                // The stored date is written back even when empty, which is how a cleared alert
                // stays cleared at the next load.
                sp.edit().putString(alertKey(i), inspectItem.getAlertDate()).commit();
                if (!TextUtils.isEmpty(inspectItem.getAlertDate())) {
                    // Only future dates are scheduled; a past, non-empty date neither sets nor
                    // cancels alarm i.
                    if (new Date().before(MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm, inspectItem.getAlertDate()))) {
                        calendar.setTime(MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm, inspectItem.getAlertDate()));
                        PendingIntent pi = PendingIntent.getBroadcast(oThis, i, alternatingIntent, 0);
                        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
                        Log.d(tag, "alertDate:" + inspectItem.getAlertDate());
                    }
                } else {
                    // An empty date cancels any alarm i left from an earlier run.
                    am.cancel(PendingIntent.getBroadcast(oThis, i, alternatingIntent, 0));
                }
            }
        }
    }

    /** The preference holding the alert date of the user's item i, which alarm i goes off for. */
    private String alertKey(int i) {
        // Example: user id 7 and item 2 give the key alertDate7_2, so two users on one phone keep
        // separate dates.
        return "alertDate" + MyApplication.getInstance().getUser_2().getId() + "_" + i;
    }

    void reqInspect(int gravidaID, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("gravidaID", String.valueOf(gravidaID));
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // Closed before anything else so the failure and error branches dismiss it too.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (null != jsonObject) {
                    // A success code of 0 is the only case that reads data; any other code shows
                    // the server's err text.
                    if (jsonObject.getInteger("success") == 0) {
                        List<PlanBody> list = JSON.parseArray(jsonObject.getString("data"), PlanBody.class);
                        if (!list.isEmpty()) {
                            String dueDate = MyApplication.getInstance().getUser_2().getDueDate();
                            if (TextUtils.isEmpty(dueDate)) {
                                // Without a stored due date, it is estimated as 280 days, or 40
                                // weeks, after the last menstrual date in yyyy-MM-dd form.
                                dueDate = MyTimeUtil.getPlusDays(MyTimeUtil.yyyy_MM_dd, MyApplication.getInstance().getUser_2().getLastMenstrual(), 280L);
                            }
                            // The alert dates set on this phone are kept in the preferences
                            // until they are turned off, so they survive every reload.
                            inspectItems = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // Each row carries its item as originJson. The item is parsed,
                                // given the stored alert date and serialized back into the row, so
                                // the adapter's rows and inspectItems agree.
                                InspectItem item = JSON.parseObject(list.get(i).getOriginJson(), InspectItem.class);
                                // A missing key yields an empty string, which setAlarm treats as
                                // no alert and cancels.
                                item.setAlertDate(sp.getString(alertKey(i), ""));
                                list.get(i).setOriginJson(JSON.toJSONString(item));
                                inspectItems.add(item);
                            }
                            ptrlv.setAdapter(new InspectAdapter(oThis, list, dueDate));
                            // Must run after the loop, since it reads the freshly rebuilt
                            // inspectItems.
                            setAlarm();
                        } else {
                            MessageUtils.showMsgDialogClick(oThis, "", "您尚未加入产检计划，是否立即开启？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(oThis, JoinPlanActivity.class).putExtra("gravida", MyApplication.getInstance().getUser_2()));
                                }
                            });
                        }
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @Subscribe
    public void onBusEvent(BusEvent event) {
        // InspectSubmitActivity posts ON_COMMIT_INSPECT_PLAN after saving a checkup date. Either
        // event reloads the plan and resets the alarms.
        if (event.getCode().equals("ON_COMMIT_INSPECT_PLAN") || event.getCode().equals("ON_JOIN_PLAN_CHANGED")) {
            openProDialog("");
            reqInspect(MyApplication.getInstance().getUser_2().getId(), URLUtils.URL_INSPECT);
        }
    }
}
