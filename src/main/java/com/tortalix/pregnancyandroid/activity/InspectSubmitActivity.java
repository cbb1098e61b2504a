/*
 * Records the date on which one plan checkup was done. init reads the PlanBody extra and shows
 * whether it was already done and when. The time row opens a date wheel in a popup that writes
 * each chosen date into tvTime, the only place the selection is kept. Submit checks login, a
 * non-empty date and that the date is not after today before reqExecute posts it. On success the
 * returned item is posted on the bus as ON_COMMIT_INSPECT_PLAN, which makes InspectPlanActivity
 * reload, and the screen closes.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;
import com.tortalix.pregnancyandroid.view.MyPopupWindow;
import com.tortalix.pregnancyandroid.view.MyWheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class InspectSubmitActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_left_time)
    TextView tvLeftTime;
    @InjectView(R.id.tv_left_state)
    TextView tvLeftState;
    @InjectView(R.id.tv_state)
    TextView tvState;
    @InjectView(R.id.tv_time)
    TextView tvTime;

    private PlanBody planBody;
    /**
     * Held so the popup's own buttons can dismiss it. Each tap on the time row creates a new one,
     * and both buttons null it after dismissing.
     */
    private MyPopupWindow myPopupWindow = null;

    @Override
    protected int layoutResId() {
        return R.layout.activity_plan_execute;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        planBody = (PlanBody) getIntent().getSerializableExtra("planBody");
        tvActionTitle.setText("产检计划");
        tvLeftState.setText("产检状态");
        tvLeftTime.setText("产检时间");
        if (!TextUtils.isEmpty(planBody.getExcuteDate())) {
            tvState.setText("已产检");
            // Keeps the first ten characters, the year-month-day part, and shows its dashes as
            // dots, the same form the date wheel writes.
            tvTime.setText(planBody.getExcuteDate().substring(0, 10).replaceAll("-", "."));
        } else {
            tvState.setText("未产检");
            // An empty time is what onClickSubmit rejects until a date is picked.
            tvTime.setText("");
        }
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    //产检时间
    @OnClick(R.id.rl_time)
    void onClickTime(View v) {
        // Every finished scroll writes the date straight into tvTime in dotted form, so the pick
        // takes effect before either popup button is pressed.
        MyWheelView wheelView = new MyWheelView(oThis, new MyWheelView.CallBack() {
            @Override
            public void onScrollFinished(Date date) {
                //选中的时间
                tvTime.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd, date).replaceAll("-", "."));
            }
        });
        // Both buttons only dismiss, so Cancle does not undo a date the wheel has already written.
        myPopupWindow = new MyPopupWindow(oThis, v, wheelView.getView(), new MyPopupWindow.BackListenImpl() {

            @Override
            public void Cancle() {
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }

            @Override
            public void BtnSure() {
                myPopupWindow.dismiss();
                myPopupWindow = null;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
        } else if (TextUtils.isEmpty(tvTime.getText())) {
            MessageUtils.showMsgDialog(oThis, "请选择产检时间");
        } else {
            // Dots are turned back into dashes so the text parses with yyyy_MM_dd.
            Date selDate = MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd, tvTime.getText().toString().trim().replaceAll("\\.", "-"));
            Calendar calendar = Calendar.getInstance();
            // These steps move calendar to midnight at the start of tomorrow. Example: any time on
            // today's date falls before that bound and passes, while tomorrow's date is not before
            // it and is rejected, since before is strict.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (selDate.before(calendar.getTime())) {
                openProDialog("");
                reqExecute(planBody.getId(), selDate, null, URLUtils.URL_EXECUTE);
            } else {
                MessageUtils.showMsgDialog(oThis, "不能选择今天之后的时间");
            }
        }
    }


    void reqExecute(int planItemID, Date executeDate, String executeJson, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("planItemID", String.valueOf(planItemID));
        // The date goes out in yyyy_MM_dd_HH_mm_ss form although only the day was chosen.
        map.put("executeDate", MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, executeDate));
        map.put("executeJson", executeJson);
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (null != jsonObject) {
                    if (jsonObject.getInteger("success") == 0) {
                        Toast.makeText(oThis, "保存成功", Toast.LENGTH_SHORT).show();
                        // The first element of data is taken as the saved item and sent with the
                        // event.
                        PlanBody planBody = JSON.parseArray(jsonObject.getString("data"), PlanBody.class).get(0);
                        BusProvider.getBus().post(new BusEvent("ON_COMMIT_INSPECT_PLAN", planBody));
                        finish();
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
