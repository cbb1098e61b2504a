/*
 * state() lets a subclass reuse this screen for the preparing state. It decides the title, whether
 * the due date is shown and required, and what is sent or stored. init wires the two date pickers
 * and the buttons. save derives a missing pregnancy date, validates the input, then either posts
 * to the server through BaseAsyncTask or writes sp. done broadcasts the change and closes the
 * screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sets up the pregnant state (due date or last period, cycle and period length). Extra "type": 3
 * starts a pregnancy from the preparing state, 2 resets the due date ("isCycleLengthEnabled" false
 * hides the cycle fields), none is the first set-up. The cycle fields open with her stored values.
 * Logged in, the server stores it (data[0] is the user); logged out, the values go to sp.
 * ON_GRAVIDA_INFO_CHANGED and ON_INIT_COMPLETE follow, and SelectStateActivity goes on to
 * MainActivity.
 */
public class AlreadyPregnantActivity extends BaseActivity {

    /**
     * Milliseconds in one day. It is a long so that 280 * DAY, which is 24,192,000,000, does not
     * overflow int.
     */
    static final long DAY = 24L * 3600 * 1000;
    /**
     * The yyyy-MM-dd format is zero-padded, so comparing two formatted strings follows date order,
     * and save relies on that when it checks against today.
     */
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    TextView tvDueDate, tvLastMenstrual;
    EditText etCycle, etLength;

    /** 1 pregnant, 0 preparing. */
    protected int state() {
        return 1;
    }

    @Override
    protected int layoutResId() {
        return R.layout.screens_state;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_action_title)).setText(state() == 1 ? "我怀孕了" : "我在备孕");
        tvDueDate = (TextView) findViewById(R.id.tv_due_date);
        tvLastMenstrual = (TextView) findViewById(R.id.tv_last_menstrual);
        etCycle = (EditText) findViewById(R.id.et_cycle);
        etLength = (EditText) findViewById(R.id.et_length);
        Gravida user = MyApplication.getInstance().getUser_2();
        // Each value comes from her stored value, then from sp, then from the defaults of 28 days
        // of cycle and 5 days of length.
        etCycle.setText(String.valueOf(user.getMenstrualCycle() != null ? user.getMenstrualCycle() : sp.getInt("menstrualCycle", 28)));
        etLength.setText(String.valueOf(user.getMenstrualLength() != null ? user.getMenstrualLength() : sp.getInt("menstrualLength", 5)));
        tvDueDate.setVisibility(state() == 1 ? View.VISIBLE : View.GONE);
        // The extra defaults to true, so the cycle fields show unless a caller passes false.
        if (!getIntent().getBooleanExtra("isCycleLengthEnabled", true)) {
            etCycle.setVisibility(View.GONE);
            etLength.setVisibility(View.GONE);
        }
        pick(tvDueDate);
        pick(tvLastMenstrual);
        findViewById(R.id.ll_action_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The picker opens on today rather than on the field's current date. The chosen day replaces
     * the text, formatted with format.
     */
    private void pick(final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(oThis, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar picked = Calendar.getInstance();
                        // month from the picker is 0-based, as Calendar.set expects.
                        picked.set(year, month, day);
                        tv.setText(format.format(picked.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    void save() {
        String dueDate = tvDueDate.getText().toString();
        String lastMenstrual = tvLastMenstrual.getText().toString();
        String cycle = etCycle.getText().toString().trim();
        String length = etLength.getText().toString().trim();
        String today = format.format(new Date());
        try {
            // A pregnancy lasts 280 days here. If only the last period was picked, the due date is
            // 280 days later; if only the due date was picked, the last period is 280 days
            // earlier. If both were picked, both are kept as they are.
            if (state() == 1 && TextUtils.isEmpty(dueDate) && !TextUtils.isEmpty(lastMenstrual)) {
                dueDate = format.format(new Date(format.parse(lastMenstrual).getTime() + 280 * DAY));
            } else if (state() == 1 && !TextUtils.isEmpty(dueDate) && TextUtils.isEmpty(lastMenstrual)) {
                lastMenstrual = format.format(new Date(format.parse(dueDate).getTime() - 280 * DAY));
            }
        } catch (Exception ignored) {
        }
        // This catches an empty last period in the preparing state, and both dates missing in the
        // pregnant state.
        if (TextUtils.isEmpty(lastMenstrual)) {
            ToastUtils.showToast(oThis, state() == 1 ? "请选择预产期或末次月经" : "请选择末次月经开始日");
        } else if (lastMenstrual.compareTo(today) > 0) {
            ToastUtils.showToast(oThis, "末次月经不能晚于今天");
        } else if (state() == 1 && dueDate.compareTo(today) < 0) {
            ToastUtils.showToast(oThis, "预产期不能早于今天");
        } else if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(length)) {
            ToastUtils.showToast(oThis, "请输入月经周期和经期长度");
        } else if (MyApplication.getInstance().isLogin()) {
            Map<String, String> map = new HashMap<>();
            map.put("gravidaID", String.valueOf(MyApplication.getInstance().getUser_2().getId()));
            map.put("state", String.valueOf(state()));
            map.put("lastMenstrual", lastMenstrual);
            if (state() == 1) map.put("dueDate", dueDate);
            map.put("menstrualCycle", cycle);
            map.put("menstrualLength", length);
            openProDialog("");
            // A type of 3 selects the start-pregnancy URL. Any other value, including a missing
            // extra (0), completes the profile.
            new BaseAsyncTask(map, getIntent().getIntExtra("type", 0) == 3 ? URLUtils.URL_START_PREGNANCY : URLUtils.URL_COMPLETE_GRAVIDA) {
                @Override
                protected void onPostExecute(JSONObject result) {
                    // The progress dialog is closed before the result is looked at, so it closes
                    // on every outcome.
                    closeProDialog();
                    super.onPostExecute(result);
                    if (result == null) {
                        ToastUtils.showToast(oThis, "服务器连接失败！");
                    } else if (result.getIntValue("success") != 0) {
                        ToastUtils.showToast(oThis, result.getString("err"));
                    } else {
                        // The first element of data replaces the user JSON kept in sp before the
                        // change is broadcast.
                        sp.edit().putString("user", result.getJSONArray("data").getJSONObject(0).toJSONString()).commit();
                        done();
                    }
                }
            }.execute();
        } else {
            // Logged out, dueDate is written as null in the preparing state, and the cycle and
            // length are stored as integers.
            sp.edit().putInt("state", state()).putString("lastMenstrual", lastMenstrual)
                    .putString("dueDate", state() == 1 ? dueDate : null)
                    .putInt("menstrualCycle", Integer.parseInt(cycle)).putInt("menstrualLength", Integer.parseInt(length)).commit();
            done();
        }
    }

    private void done() {
        BusProvider.getBus().post(new BusEvent("ON_GRAVIDA_INFO_CHANGED"));
        BusProvider.getBus().post(new BusEvent("ON_INIT_COMPLETE"));
        // RESULT_OK tells the caller the state was saved; going back through ll_action_left
        // finishes without setting it.
        setResult(RESULT_OK);
        finish();
    }
}
