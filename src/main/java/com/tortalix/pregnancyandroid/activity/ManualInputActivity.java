/*
 * Lets the user type health readings by hand (blood pressure with pulse, blood glucose, weight,
 * temperature, urine ketone, steps, sleep and standing time) and uploads them for the logged-in
 * user. `onClickSave` validates the form, turns each filled field into a monitor record held in
 * the record fields, and either sends the user to login or calls `reqSave`. `reqSave` posts every
 * record type as a JSON list through `BaseAsyncTask`. On success it returns the raw entered text
 * to the caller as a result intent and closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.MonitorBG;
import com.tortalix.pregnancyandroid.model.MonitorBP;
import com.tortalix.pregnancyandroid.model.MonitorKET;
import com.tortalix.pregnancyandroid.model.MonitorSleep;
import com.tortalix.pregnancyandroid.model.MonitorStand;
import com.tortalix.pregnancyandroid.model.MonitorTMP;
import com.tortalix.pregnancyandroid.model.MonitorWT;
import com.tortalix.pregnancyandroid.model.MonitorWalk;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualInputActivity extends BaseActivity{

    @InjectView(R.id.tv_action_title)
    TextView tvTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvRight;
    // 高压
    @InjectView(R.id.manual_gy)
    EditText manual_gy;
    // 低压
    @InjectView(R.id.manual_dy)
    EditText manual_dy;
    // 脉搏
    @InjectView(R.id.manual_mb)
    EditText manual_mb;
    // 血糖
    @InjectView(R.id.manual_xt)
    EditText manual_xt;
    // 体重
    @InjectView(R.id.manual_tz)
    EditText manual_tz;
    // 体温
    @InjectView(R.id.manual_tw)
    EditText manual_tw;
    // 尿酮
    @InjectView(R.id.manual_nt)
    EditText manual_nt;
    // 步数
    @InjectView(R.id.manual_bs)
    EditText manual_bs;
    // 睡眠
    @InjectView(R.id.manual_sm)
    EditText manual_sm;
    // 站立
    @InjectView(R.id.manual_zl)
    EditText manual_zl;

    /**
     * These stay null until their field has a value at save time. They are cleared again at the
     * start of each save.
     */
    private MonitorBP bp;
    private MonitorBG bg;
    private MonitorWT wt;
    private MonitorTMP tmp;
    private MonitorKET ket;
    private MonitorSleep sleep;
    private MonitorStand stand;
    private MonitorWalk walk;

    @Override
    protected int layoutResId() {
        return R.layout.activity_manual_input;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvRight.setText("完成");
        tvTitle.setText("手动输入");
    }

    /**
     * Picks one of three branches. If every field is empty, a toast says nothing was entered. If
     * the three blood-pressure fields are all filled or all empty, the records are built and sent.
     * Otherwise one or two of those three are filled, and the first missing one is reported.
     * Example: high pressure 120, low pressure 80, pulse empty reaches the last branch and shows
     * the pulse-not-filled toast. Glucose alone, with no blood pressure, passes the middle check.
     */
    @OnClick(R.id.tv_action_right)
    void onClickSave(){
        // 所有值都为空
        if(TextUtils.isEmpty(manual_gy.getText())
                &&TextUtils.isEmpty(manual_dy.getText())
                &&TextUtils.isEmpty(manual_mb.getText())
                &&TextUtils.isEmpty(manual_xt.getText())
                &&TextUtils.isEmpty(manual_tz.getText())
                &&TextUtils.isEmpty(manual_tw.getText())
                &&TextUtils.isEmpty(manual_nt.getText())
                &&TextUtils.isEmpty(manual_bs.getText())
                &&TextUtils.isEmpty(manual_sm.getText())
                &&TextUtils.isEmpty(manual_zl.getText())
                ){
            ToastUtils.showToast(oThis,"您还未输入任何内容");
        }else if((!TextUtils.isEmpty(manual_gy.getText())
                &&!TextUtils.isEmpty(manual_dy.getText())
                &&!TextUtils.isEmpty(manual_mb.getText()))
                ||(TextUtils.isEmpty(manual_gy.getText())
                &&TextUtils.isEmpty(manual_dy.getText())
                &&TextUtils.isEmpty(manual_mb.getText()))){
            // 测量血压
            // 三个值都不为空或都为空
            bp = null;
            // These records persist between taps, so a field the user has since emptied must not
            // send the record it produced last time. A tap that only led to the login screen is
            // one such case.
            bg = null;
            wt = null;
            tmp = null;
            ket = null;
            sleep = null;
            stand = null;
            walk = null;
            // 高压不为空
            if(!TextUtils.isEmpty(manual_gy.getText())){
                // Only high pressure is tested here, because the enclosing branch already ensures
                // low pressure and pulse are filled too. All three must be whole-number text,
                // since `parseInt` throws on input such as "80.5".
                bp = new MonitorBP();
                bp.setMonitorDate(MyTimeUtil.getCurrentTime());
                bp.setMode(1);
                bp.setPulse(Integer.parseInt(manual_mb.getText().toString()));
                bp.setLpValue(Integer.parseInt(manual_dy.getText().toString()));
                bp.setHpValue(Integer.parseInt(manual_gy.getText().toString()));
                bp.setUnit("mmHg");
            }
            // 血糖不为空
            if(!TextUtils.isEmpty(manual_xt.getText())){
                bg = new MonitorBG();
                bg.setMonitorDate(MyTimeUtil.getCurrentTime());
                bg.setMode(1);
                bg.setFood(0);
                // Glucose, weight and temperature are parsed as doubles, so decimals like 5.6 are
                // accepted. Ketone, steps, sleep and standing go through `parseInt` and need whole
                // numbers.
                bg.setBgValue(Double.parseDouble(manual_xt.getText().toString()));
                bg.setUnit("mmol/L");
            }
            // 体重不为空
            if(!TextUtils.isEmpty(manual_tz.getText())){
                wt = new MonitorWT();
                wt.setMonitorDate(MyTimeUtil.getCurrentTime());
                wt.setMode(1);
                wt.setWtValue(Double.parseDouble(manual_tz.getText().toString()));
                wt.setUnit("Kg");
            }
            // 体温不为空
            if(!TextUtils.isEmpty(manual_tw.getText())){
                tmp = new MonitorTMP();
                tmp.setMonitorDate(MyTimeUtil.getCurrentTime());
                tmp.setMode(1);
                tmp.setTmpValue(Double.parseDouble(manual_tw.getText().toString()));
                tmp.setUnit("°C");
            }
            // 尿酮不为空
            if(!TextUtils.isEmpty(manual_nt.getText())){
                ket = new MonitorKET();
                ket.setMonitorDate(MyTimeUtil.getCurrentTime());
                ket.setMode(1);
                ket.setKetValue(Integer.parseInt(manual_nt.getText().toString()));
                ket.setUnit("");
            }
            // 步数不为空
            if(!TextUtils.isEmpty(manual_bs.getText())){
                walk = new MonitorWalk();
                walk.setMonitorDate(MyTimeUtil.getCurrentTime());
                walk.setMode(1);
                walk.setStep(Integer.parseInt(manual_bs.getText().toString()));
                walk.setUnit("步/日");
            }
            // 睡眠不为空
            if(!TextUtils.isEmpty(manual_sm.getText())){
                sleep = new MonitorSleep();
                sleep.setMonitorDate(MyTimeUtil.getCurrentTime());
                sleep.setMode(1);
                // The single sleep entry is stored as the shallow amount, with deep fixed at 0.
                sleep.setShallow(Integer.parseInt(manual_sm.getText().toString()));
                sleep.setDeep(0);
                sleep.setUnit("分钟/日");
            }
            // 站立
            if(!TextUtils.isEmpty(manual_zl.getText())){
                stand = new MonitorStand();
                stand.setMonitorDate(MyTimeUtil.getCurrentTime());
                stand.setMode(1);
                stand.setDuration(Integer.parseInt(manual_zl.getText().toString()));
                stand.setUnit("分钟/日");
            }
            // When not logged in, nothing is sent. The records built above stay in the fields but
            // are rebuilt on the next save tap.
            if(!MyApplication.getInstance().isLogin()){
                Intent intent = new Intent(oThis, LoginActivity.class);
                startActivity(intent);
                AnimUtils.inRightOutleft(oThis);
            }else{
                // The progress dialog opened here is closed in the task's `onPostExecute`.
                openProDialog("");
                // The logged-in user's id is sent as `gravidaID`.
                reqSave(MyApplication.getInstance().getUser_2().getId(), bp, bg, wt, tmp, ket, sleep, stand, walk, URLUtils.URLJKJC);
            }
        }else {
            // 高压未填写
            if(TextUtils.isEmpty(manual_gy.getText())){
                // The checks run in order high pressure, low pressure, pulse, so only the first
                // missing value is reported.
                ToastUtils.showToast(oThis,"高压未填写");
            }else if(TextUtils.isEmpty(manual_dy.getText())){
                ToastUtils.showToast(oThis,"低压未填写");
            }else if(TextUtils.isEmpty(manual_mb.getText())){
                ToastUtils.showToast(oThis,"脉搏未填写");
            }
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack(){
        oThis.finish();
    }

    /**
     * Each record type becomes its own form entry holding a JSON array of zero or one element, so
     * empty fields still send their key. For example, no weight gives `wtData` = "[]". `pageNo`
     * and `pageSize` are always sent as "0".
     */
    private void reqSave(int gravidaID, MonitorBP bp, MonitorBG bg,
                         MonitorWT wt, MonitorTMP tmp,
                         MonitorKET ket, MonitorSleep sleep, MonitorStand stand,
                         MonitorWalk walk, String url)
    {
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", String.valueOf(gravidaID));
        map.put("bpData", JSON.toJSONString(getList(bp)));
        map.put("bgData", JSON.toJSONString(getList(bg)));
        map.put("wtData", JSON.toJSONString(getList(wt)));
        map.put("tmpData", JSON.toJSONString(getList(tmp)));
        map.put("ketData", JSON.toJSONString(getList(ket)));
        map.put("sleepData", JSON.toJSONString(getList(sleep)));
        map.put("standData", JSON.toJSONString(getList(stand)));
        map.put("walkData", JSON.toJSONString(getList(walk)));
        map.put("pageNo", "0");
        map.put("pageSize", "0");
        new BaseAsyncTask(map,url) {

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // The dialog is closed before any branch, so it is dismissed on success, on a
                // server error and on a failed connection.
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (jsonObject != null) {
                    // A `success` value of 0 counts as a successful save. Any other value shows
                    // the server's `err` text instead.
                    if (jsonObject.getInteger("success").intValue() == 0) {
                        ToastUtils.showToast(oThis, "提交成功");
                        // The activity's own launch intent is reused as the result. Each field's
                        // text is copied as typed, so unfilled fields come back as empty strings,
                        // not absent extras.
                        Intent intent=getIntent();
                        intent.putExtra("gy",manual_gy.getText().toString());
                        intent.putExtra("dy",manual_dy.getText().toString());
                        intent.putExtra("mb",manual_mb.getText().toString());
                        intent.putExtra("xt",manual_xt.getText().toString());
                        intent.putExtra("tw",manual_tw.getText().toString());
                        intent.putExtra("nt",manual_nt.getText().toString());
                        intent.putExtra("tz",manual_tz.getText().toString());
                        intent.putExtra("bs",manual_bs.getText().toString());
                        intent.putExtra("sm",manual_sm.getText().toString());
                        intent.putExtra("zl",manual_zl.getText().toString());
                        oThis.setResult(RESULT_OK,intent);
                        oThis.finish();
                        AnimUtils.inLeftOutRight(oThis);
                    } else {
                        ToastUtils.showToast(oThis, jsonObject.getString("err"));
                    }
                } else {
                    // A null response object is treated as a failed connection.
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                }
            }
        }.execute();
    }

    /**
     * Turns one nullable record into a list so every record type serializes the same way: null
     * gives an empty list, and anything else gives a one-element list.
     */
    private <T> List<T> getList(T t) {
        List<T> list = new ArrayList<>();
        if (t != null) {
            list.add(t);
        }
        return list;
    }
}
