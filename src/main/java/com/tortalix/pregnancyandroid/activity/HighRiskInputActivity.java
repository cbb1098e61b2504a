/*
 * Collects a name and an ID card number for joining the high-risk maternal health program and
 * sends them to the server. init prefills both fields from AppSession.mCurrentPatient and adds a
 * watcher that may append a character to a 17-character ID. setBtnEnabled keeps the submit button
 * enabled only while both fields are filled and the number passes StringUtil.isIDCard.
 * onClickSubmit repeats its checks, copies the intent's HighRisk record and fills in user,
 * hospital, name and ID, then reqJoin posts it. On success a bus event "ON_JOIN_HIGH_RISK" is
 * posted, which HighRiskJoinActivity uses to close itself.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syteza.ngaripatient.AppSession;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.HighRisk;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加入孕产妇信息
 */
public class HighRiskInputActivity extends BaseActivity {
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.et_id_card_no)
    EditText etIdCardNo;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Record passed in the intent under "highRisk". onClickSubmit edits a clone, not this
     * instance.
     */
    private HighRisk highRisk;

    @Override
    protected int layoutResId() {
        return R.layout.activity_high_risk_input;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("孕产妇健康管理");
        etIdCardNo.addTextChangedListener(new TextWatcher() {
            // flag allows one append each time the text reaches 17 characters. It is set again
            // whenever the text before a change is shorter than 17, so deleting below 17 and
            // retyping can append again.
            boolean flag = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() < 17)
                    flag = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when the text has just reached 17 characters and flag is still set.
                // For example, deleting an appended x takes the text from 18 to 17, but flag is
                // false, so the x is not put back.
                if (flag && s.length() == 17) {
                    String string = s.toString();
                    char c = StringUtil.getLastIDCardX(string);
                    // Only an 'x' result from StringUtil.getLastIDCardX is appended; any other
                    // result leaves the text at 17 characters.
                    if (c == 'x') {
                        // setText runs the watchers again with 18 characters, where the length
                        // check fails, so there is no loop. The selection is then moved to the end
                        // so typing continues after the appended character.
                        etIdCardNo.setText(string + c);
                        etIdCardNo.setSelection(etIdCardNo.getText().toString().length());
                        flag = false;
                    }
                }
            }
        });
        highRisk = (HighRisk) getIntent().getSerializableExtra("highRisk");
        // A non-empty name or ID is set through setText, which fires the text watchers, including
        // setBtnEnabled.
        if (!TextUtils.isEmpty(AppSession.mCurrentPatient.getPatientName()))
            etName.setText(AppSession.mCurrentPatient.getPatientName());
        if (!TextUtils.isEmpty(AppSession.mCurrentPatient.getIdcard()))
            etIdCardNo.setText(AppSession.mCurrentPatient.getIdcard());
        // Focus goes to the ID card field whether or not it was prefilled.
        etIdCardNo.requestFocus();
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        finish();
    }

    /**
     * Both fields must be non-empty and the number must pass isIDCard for the button to be
     * enabled; otherwise it is disabled.
     */
    @OnTextChanged(value = {R.id.et_name, R.id.et_id_card_no}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void setBtnEnabled() {
        if (!TextUtils.isEmpty(etName.getText().toString())
                && !TextUtils.isEmpty(etIdCardNo.getText().toString())
                && StringUtil.isIDCard(etIdCardNo.getText().toString())) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            MessageUtils.showMsgDialogClick(oThis, "", "真实姓名不能为空", null);
        } else if (TextUtils.isEmpty(etIdCardNo.getText().toString())) {
            MessageUtils.showMsgDialogClick(oThis, "", "身份证号不能为空", null);
        } else if (!StringUtil.isReallyIDCard(etIdCardNo.getText().toString())) {
            MessageUtils.showMsgDialogClick(oThis, "", "非法的身份证号", null);
        } else {//正确情况网络请求
            try {
                // Works on a clone, so the intent's record keeps its original values and a second
                // submit starts again from them.
                HighRisk h = highRisk.clone();
                h.setGravidaID(MyApplication.getInstance().getUser_2().getId());
                h.setHospitalID(highRisk.getHospitalID());
                h.setName(etName.getText().toString());
                h.setIdCardNo(etIdCardNo.getText().toString());
                openProDialog("");
                reqJoin(h, AppSession.mpid, URLUtils.URL_JOIN_HIGH_RISK);
            } catch (CloneNotSupportedException e) {
                // If cloning fails, nothing is sent and no progress dialog is left open, because
                // openProDialog comes after the clone.
                e.printStackTrace();
            }
        }
    }

    /**
     * 加入
     *
     * @param highRisk
     * @param selrozoUserID
     */
    void reqJoin(HighRisk highRisk, String selrozoUserID, String url) {
        Map<String, String> map = new HashMap<String, String>();
        // The record is sent as a JSON string in riskJson, together with the selrozo user id.
        map.put("riskJson", JSON.toJSONString(highRisk));
        map.put("selrozoUserID", selrozoUserID);
        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                closeProDialog();
                super.onPostExecute(jsonObject);
                if (null != jsonObject) {
                    if (jsonObject.getInteger("success") == 0) {
                        HighRisk risk = JSON.parseArray(jsonObject
                                .getString("data"), HighRisk.class).get(0);
                        MessageUtils.showMsgDialogClick(oThis, "", "您已成功加入！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        // Posted right after the dialog is shown, so a subscriber such as
                        // HighRiskJoinActivity.onBusEvent can finish while this screen waits for
                        // the dialog to be dismissed.
                        BusProvider.getBus().post(new BusEvent("ON_JOIN_HIGH_RISK"));
                    } else {
                        Toast.makeText(oThis, jsonObject.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
