/*
 * Shows a paged list of fetal movement records for one health card and runs a counting session
 * through MCMovementService, which is both bound and started and holds the current MCMovement, its
 * countdown timer and the last counted tap. init reads the card from the intent, requests page 1
 * and binds the service; once connected, the screen shows either the start control or the running
 * session's time and count. Start puts a new record in the service, count taps raise its total at
 * most once per five minutes, and stop or the timer's finish stamps the end date and duration
 * before asking whether to upload. Uploading sends the record as JSON and puts the returned
 * records at the top of the list; both dialog answers reset the service and the controls.
 * Pull-to-refresh reloads page 1, reaching the last row loads the next page, and a failed page
 * request steps pageNo back.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.MCMovementAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.MCHead;
import com.tortalix.pregnancyandroid.model.MCMovement;
import com.tortalix.pregnancyandroid.service.MCMovementService;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 胎动记录
 */
public class MCMovementActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @InjectView(R.id.empty)
    TextView empty;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.rl_count)
    RelativeLayout rlCount;
    @InjectView(R.id.rl_start)
    RelativeLayout rlStart;
    @InjectView(R.id.btn_stop)
    Button btnStop;

    private int pageNo = 1;       //当前页
    private int pageSize = 20;    //每页多少条数据

    /**
     * Stays null until a list or save response creates it; page-1 responses replace it.
     */
    private MCMovementAdapter adapter;
    /**
     * Set only in onServiceConnected and cleared on disconnect; the click handlers dereference it
     * directly, so they expect the connection to have arrived.
     */
    private MCMovementService service;
    /**
     * Its id is sent as the health card ID in every list request and stored in each new record.
     */
    private MCHead mcHead;

    @Override
    protected int layoutResId() {
        return R.layout.activity_mc_movement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvActionTitle.setText("胎动记录");
        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlv.setOnRefreshListener(this);
        ptrlv.setOnLastItemVisibleListener(this);
        ptrlv.setEmptyView(empty);
        ptrlv.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.bg_gray)));
        // The "mcHead" extra must be present: the next lines call getId on it.
        mcHead = (MCHead) getIntent().getSerializableExtra("mcHead");
        // The list response's onPostExecute closes this dialog, whether the request succeeded or
        // failed.
        openProDialog("");
        reqMovementList(mcHead.getId(), pageNo, pageSize, URLUtils.URL_HC_LIST_MOVEMENT);
        Intent intent = new Intent(oThis, MCMovementService.class);
        // The connection arrives later through mSCon, so service is still null when init returns.
        bindService(intent, mSCon, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    //初始化服务
    private ServiceConnection mSCon = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The binder is cast to MCMovementBinder to reach the service object; registering
            // callback routes timer ticks and the finish event to this screen.
            service = ((MCMovementService.MCMovementBinder) iBinder).getService();
            service.setCallback(callback);
            //未在计时则显示开始按钮，正在计时则显示计时信息
            if (service.getMcMovement() == null) {
                rlStart.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.GONE);
            } else {
                // When the screen is reopened during a session, the remaining time is read
                // straight from the service's timer instead of waiting for the next tick.
                tvTime.setText(MyTimeUtil.format(service.getTimer().getMillisUntilFinished()));
                tvCount.setText(String.valueOf(service.getMcMovement().getTotalCount()));
                rlStart.setVisibility(View.GONE);
                btnStop.setVisibility(View.VISIBLE);
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The started service outlives this screen; its binding is released here. Its callback
        // stays until the screen is opened again, so a session that runs out meanwhile still
        // gets its end date.
        unbindService(mSCon);
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.rl_count)
    void onClickCount() {
        // Zero or less remaining means the countdown has run out; no more taps are counted and the
        // user is sent to the stop button.
        if (service.getTimer().getMillisUntilFinished() <= 0){
            MessageUtils.showMsgDialogClick(oThis, "本次记录已结束，请点击结束按钮上传数据",null);
        } else {
            Date nowDate = new Date();
            if (service.getLastClickDate() != null) {
                //上次点击到现在是否已超过5分钟
                Date lastPossibleDate = service.getLastClickDate();
                // Integer division makes the window whole minutes: with the last counted tap at
                // 10:00:00, a tap at 10:04:59 gives 299 s, 299/60 = 4, and is refused; a tap at
                // 10:05:00 gives 300/60 = 5 and counts.
                long between = (nowDate.getTime() - lastPossibleDate.getTime()) / 1000;
                if (between / 60 < 5) {
                    ToastUtils.showToast(oThis, "5分钟内连续记录算作一次");
                    return;
                }
            }
            // The total lives in the service's record, so it survives this screen being closed and
            // reopened.
            service.getMcMovement().setTotalCount(service.getMcMovement().getTotalCount() + 1);
            tvCount.setText(String.valueOf(service.getMcMovement().getTotalCount()));
            // Only accepted taps update the last-click date, so the five-minute window is measured
            // from the last tap that counted.
            service.setLastClickDate(nowDate);
        }
    }

    @OnClick(R.id.rl_start)
    void onClickStart() {
        // A new record replaces any earlier one held by the service, and its count starts at zero.
        service.setMcMovement(new MCMovement());
        service.getMcMovement().setHealthCardID(mcHead.getId());
        service.getMcMovement().setTotalCount(0);
        // The start date is stored as a string in the same pattern that onClickStop and onFinish
        // parse back to work out the duration.
        service.getMcMovement().setStartDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, new Date()));
        rlStart.setVisibility(View.GONE);
        btnStop.setVisibility(View.VISIBLE);
        // The record is set up before the timer starts, so each tick and the finish handler find
        // it in place.
        service.startTimer();
    }

    @OnClick(R.id.btn_stop)
    void onClickStop() {
        //如果还没完成
        if (service.getMcMovement().getEndDate() == null) {
            service.cancelTimer();
            service.getMcMovement().setEndDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, new Date()));
            Date startDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, service.getMcMovement().getStartDate());
            Date endDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, service.getMcMovement().getEndDate());
            // Both dates are parsed from second-precision strings, so the duration is whole
            // seconds: a start at 10:00:00 and an end at 10:12:30 give 750000 ms / 1000 = 750.
            service.getMcMovement().setDurationSecond((endDate.getTime() - startDate.getTime()) / 1000);
        }
        showSubmitDialog("", "是否上传数据？");
    }

    /**
     * The first listener uploads and then resets; the second only resets, so the finished session
     * is dropped without being sent.
     */
    private void showSubmitDialog(String title, String msg) {
        MessageUtils.showMsgDialogClick(oThis, title, msg,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //上传服务器
                        openProDialog("");
                        // reqSaveMovement turns the record into JSON before it returns, so the
                        // service.reset() below does not change what is sent.
                        reqSaveMovement(service.getMcMovement(), URLUtils.URL_HC_SAVE_MOVEMENT);
                        //重置控件值
                        tvTime.setText("59:59");
                        tvCount.setText("0");
                        rlStart.setVisibility(View.VISIBLE);
                        btnStop.setVisibility(View.GONE);
                        service.reset();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设为初始值
                        tvTime.setText("59:59");
                        tvCount.setText("0");
                        rlStart.setVisibility(View.VISIBLE);
                        btnStop.setVisibility(View.GONE);
                        service.reset();
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The response for page 1 builds a new adapter, which drops any pages loaded before.
        pageNo = 1;
        reqMovementList(mcHead.getId(), pageNo, pageSize, URLUtils.URL_HC_LIST_MOVEMENT);
    }

    @Override
    public void onLastItemVisible() {
        // The page number advances before the request and steps back if that request fails.
        pageNo++;
        reqMovementList(mcHead.getId(), pageNo, pageSize, URLUtils.URL_HC_LIST_MOVEMENT);
    }

    /**
     * 保存胎动记录
     */
    void reqSaveMovement(MCMovement mcMovement, String url) {
        Map<String, String> params = new HashMap<>();
        // The whole record goes to the server as one JSON string under "movementJson".
        params.put("movementJson", JSON.toJSONString(mcMovement));
        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject response) {
                closeProDialog();
                super.onPostExecute(response);
                if (response != null){
                    // A success value of 0 takes the data branch; any other value shows the
                    // server's err text.
                    if (response.getInteger("success")==0){
                        //没有适配器则创建，否则把返回的记录插到列表开头
                        List<MCMovement> listMovement = JSON.parseArray(response.getString("data"), MCMovement.class);
                        // The adapter can still be null here if no list page has loaded yet, so
                        // the returned records become the whole list.
                        if (adapter == null){
                            adapter = new MCMovementAdapter(oThis, listMovement);
                            ptrlv.setAdapter(adapter);
                        } else {
                            // Index 0 puts the saved records above the ones already listed.
                            adapter.getAll().addAll(0, listMovement);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(oThis, response.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Example: reaching the last row moves pageNo from 2 to 3, and if the request for page 3
     * fails, pageNo returns to 2. A failed page 1 is never stepped back, and if a refresh has
     * already reset pageNo to 1, the mismatch leaves it alone.
     */
    private void rollbackPage(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    /**
     * 胎动记录列表
     */
    void reqMovementList(int healthCardID, int pageNo, int pageSize, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("healthCardID", String.valueOf(healthCardID));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        new BaseAsyncTask(params, url) {
            @Override
            protected void onPostExecute(JSONObject response) {
                //如果pageNo为1，则创建适配器，否则，给已有的适配器添加数据
                closeProDialog();
                super.onPostExecute(response);
                if (response != null){
                    if (response.getInteger("success")==0){
                        List<MCMovement> listMovement = JSON.parseArray(response.getString("data"), MCMovement.class);
                        if (Integer.parseInt(map.get("pageNo")) == 1){
                            adapter = new MCMovementAdapter(oThis, listMovement);
                            ptrlv.setAdapter(adapter);
                        } else if (Integer.parseInt(map.get("pageNo")) > 1){
                            // Later pages are appended to the adapter built by the page-1
                            // response.
                            adapter.addMore(listMovement);
                        }
                    } else {
                        rollbackPage(Integer.parseInt(map.get("pageNo")));
                        Toast.makeText(oThis, response.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    rollbackPage(Integer.parseInt(map.get("pageNo")));
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
                // Runs on every outcome, so the pull-to-refresh indicator stops even after a
                // failure.
                ptrlv.onRefreshComplete();
            }
        }.execute();
    }

    /**
     * The service calls this while it is registered: onTick with the time left and onFinish when
     * the countdown ends.
     */
    private MCMovementService.Callback callback = new MCMovementService.Callback() {
        @Override
        public void onTick(long millisUntilFinish) {
            tvTime.setText(MyTimeUtil.format(millisUntilFinish));
        }

        @Override
        public void onFinish() {
            tvTime.setText("00:00");
            // Fills in the end date and duration the same way onClickStop does; because the end
            // date is now set, a later tap on stop skips that step and goes straight to the upload
            // question.
            service.getMcMovement().setEndDate(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, new Date()));
            Date startDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, service.getMcMovement().getStartDate());
            Date endDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, service.getMcMovement().getEndDate());
            service.getMcMovement().setDurationSecond((endDate.getTime() - startDate.getTime()) / 1000);
            // The dialog appears only when isTopActivity reports this screen's class; otherwise
            // the stamped record waits in the service until stop is tapped.
            if (isTopActivity(oThis.getClass().getName())){
                showSubmitDialog("此次胎动已经完成，是否保存？", "保存后将能查看到此处胎动记录");
            }
        }
    };

}
