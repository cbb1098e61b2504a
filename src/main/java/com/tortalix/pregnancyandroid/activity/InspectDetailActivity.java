/*
 * Shows one prenatal check from a plan: init reads a PlanBody and its ordinal position from the
 * intent, fills the header through refreshUI, then asks the server for the check's items, advice
 * and reading links by start week. refreshUI derives the calendar window from the user's due date
 * and sets the status text and whether submitting is allowed. Links open in WebActivity, the
 * booking controls open HospitalFunctionActivity, and submit opens InspectSubmitActivity; a bus
 * event carrying an updated plan replaces planBody and redraws the header.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.adapter.InspectWikiAdapter;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.InspectItem;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title) TextView tvActionTitle;
    @InjectView(R.id.tv_action_right) TextView tvActionRight;
    @InjectView(R.id.tv_title) TextView tvTitle;
    @InjectView(R.id.tv_week_range) TextView tvWeekRange;
    @InjectView(R.id.tv_date_range) TextView tvDateRange;
    @InjectView(R.id.tv_inspect_items) TextView tvInspectItems;
    @InjectView(R.id.lv) ListView lv;
    @InjectView(R.id.v_empty) View vEmpty;
    @InjectView(R.id.tv_advice) TextView tvAdvice;
    @InjectView(R.id.tv_state) TextView tvState;
    @InjectView(R.id.tv_time) TextView tvTime;
    @InjectView(R.id.btn_submit) LinearLayout btnSubmit;

    private PlanBody planBody;//计划

    /**
     * Shown as the ordinal in the title; defaults to 0 when the intent has no "position" extra.
     */
    private int position;

    @Override
    protected int layoutResId() {
        return R.layout.activity_inspect_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState){
        super.init(savedInstanceState);

        planBody = (PlanBody)getIntent().getSerializableExtra("planBody");
        // position must be set before refreshUI below, which reads the field rather than a
        // parameter.
        position = getIntent().getIntExtra("position",0);
        tvActionTitle.setText("产检计划");
        tvActionRight.setText("预约产检");

        refreshUI(planBody);

        lv.setEmptyView(vEmpty);
        // originJson is parsed again here for the start week that keys the server query.
        InspectItem inspectItem = JSON.parseObject(planBody.getOriginJson(),InspectItem.class);
        // The dialog opened here is closed at the top of onPostExecute, so every response path,
        // failure included, dismisses it.
        openProDialog("");
        req(inspectItem.getStartWeek(), URLUtils.URL_INSPECTITEM);
    }

    void refreshUI(PlanBody planBody){
        InspectItem inspectItem = JSON.parseObject(planBody.getOriginJson(),InspectItem.class);
        tvTitle.setText(String.format("第%d次产检",position));
        // Week numbers are compared with equals, so boxed values match by value; equal weeks show
        // a single week instead of a range.
        if(!inspectItem.getStartWeek().equals(inspectItem.getEndWeek()))
            tvWeekRange.setText(String.format("孕%d~%d周",inspectItem.getStartWeek(),inspectItem.getEndWeek()));
        else
            tvWeekRange.setText(String.format("孕%d周",inspectItem.getStartWeek()));
        String dueDate = MyApplication.getInstance().getUser_2().getDueDate();
        // With 280 = 40 × 7, startWeek 12 gives an offset of 84 − 280 = −196; the end offset for
        // endWeek 16 is 17 × 7 − 280 − 1 = −162, one before the offset where week 17 starts, so
        // the window ends on the last day of endWeek.
        String strSDate = MyTimeUtil.GetSysDate(MyTimeUtil.yyyy_MM_dd, dueDate,0,0,inspectItem.getStartWeek() * 7 - 280);
        String strEDate = MyTimeUtil.GetSysDate(MyTimeUtil.yyyy_MM_dd, dueDate,0,0,(inspectItem.getEndWeek() + 1) * 7 - 280 - 1);
        tvDateRange.setText(strSDate.replaceAll("-",".") + "~" + strEDate.replaceAll("-","."));
        if(!TextUtils.isEmpty(planBody.getExcuteDate())) {
            tvState.setText("已产检");
            // getExcuteDate must hold at least ten characters; its first ten are shown with dashes
            // turned into dots.
            tvTime.setText("产检时间  " + planBody.getExcuteDate().substring(0, 10).replaceAll("-", "."));
            tvTime.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(true);
        }
        else{
            Date dateNow = new Date();
            Date dateSDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, strSDate.replaceAll("\\.","-"));
            // A window that has not yet begun shows the expected dates and disables submit; once
            // the start date has passed, submit is enabled and the time line hidden, even past the
            // window's end.
            if(dateSDate.after(dateNow)) {//未到开始日期
                tvState.setText("未产检");
                tvTime.setText("预计时间  " +strSDate.replaceAll("-", ".") + "~" + strEDate.replaceAll("-", "."));
                tvTime.setVisibility(View.VISIBLE);
                btnSubmit.setEnabled(false);
            }else {
                tvState.setText("未产检");
                tvTime.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.ll_action_left) void onClickBack(){
        oThis.finish();
    }

    void req(int week,String url){
        Map<String,String> map = new HashMap<>();
        map.put("week",String.valueOf(week));
        BaseAsyncTask myTask = new BaseAsyncTask(map,url) {
            @Override
            protected void onPostExecute(JSONObject jResp) {
                closeProDialog();
                super.onPostExecute(jResp);
                if (jResp != null) {
                    // success 0 marks a good reply; only the first entry of data is shown, and an
                    // empty list leaves the fields untouched.
                    if(jResp.getInteger("success") == 0) {
                        List<InspectItem> inspectItems = JSONObject.parseArray(jResp.getString("data"),InspectItem.class);
                        if(inspectItems.size() > 0) {
                            InspectItem inspectItem = inspectItems.get(0);
                            tvInspectItems.setText(inspectItem.getItems());
                            tvAdvice.setText(inspectItem.getAdvice().replaceAll("\r", "\n"));
                            List<InspectItem.InspectWiki> inspectWikis = JSON.parseArray(inspectItem.getWiki(),InspectItem.InspectWiki.class);
                            lv.setAdapter(new InspectWikiAdapter(oThis,inspectWikis));
                        }
                    }
                    else
                        Toast.makeText(oThis, jResp.getString("err"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        myTask.execute();
    }

    @OnItemClick(R.id.lv) void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The position parameter shadows the field; rows come from the adapter set in req, so they
        // are InspectWiki items, and entries without a URL do nothing.
        InspectItem.InspectWiki iw = (InspectItem.InspectWiki)parent.getItemAtPosition(position);
        if(!TextUtils.isEmpty(iw.getUrl())) {
            Intent intent = new Intent(oThis,WebActivity.class);
            intent.putExtra("url",iw.getUrl());
            intent.putExtra("title", iw.getTitle());
            intent.putExtra("titleShow", true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_yycj)void onClickYYCJ(){
        startActivity(new Intent(oThis,HospitalFunctionActivity.class));
    }

    @OnClick(R.id.tv_action_right) void onClickRight(){
        startActivity(new Intent(oThis,HospitalFunctionActivity.class));
    }

    @OnClick(R.id.btn_submit)void onClickSubmit(){
        // Passes the current plan. Bus refreshes update both the views and this field.
        startActivity(new Intent(oThis,InspectSubmitActivity.class).putExtra("planBody",planBody));
    }

    @Subscribe public void onBusEvent(BusEvent event){
        // Only this event code is handled; its data must be a PlanBody, and replacing the field
        // keeps later submits in step with the redrawn header.
        if(event.getCode().equals("ON_COMMIT_INSPECT_PLAN")){
            planBody = (PlanBody) event.getData();
            refreshUI(planBody);
        }
    }
}
