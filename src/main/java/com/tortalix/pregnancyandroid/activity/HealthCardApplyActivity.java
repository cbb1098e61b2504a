/*
 * Collects an ID card number, a mobile number, an SMS code and an organisation chosen on another
 * screen, then posts them for verification. The three text watchers and the organisation bus event
 * all call setSubmitStatus, which keeps the submit button clickable and pink only while every
 * input passes its check. The get-code link sends the SMS request, and on success starts the
 * 60-second TimeCount, which locks the link and shows the seconds remaining. The organisation is
 * not held in a field: req, reqVerification and onBusEvent each parse it again from the stored
 * wphDzxx JSON.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syteza.ngaripatient.AppSession;
import com.squareup.otto.Subscribe;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.WphDzxx;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

public class HealthCardApplyActivity extends BaseActivity {

    @InjectView(R.id.et_id_card_no)
    EditText etIdCardNo;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.tv_action_title)
    TextView tvActionTitle;
    @InjectView(R.id.tv_action_right)
    TextView tvActionRight;
    @InjectView(R.id.et_mobile_no)
    EditText etMobileNo;
    @InjectView(R.id.tv_verification_code_get)
    TextView tvVerificationCodeGet;
    @InjectView(R.id.et_verification_code)
    EditText etVerificationCode;
    @InjectView(R.id.tv_org)
    TextView tvOrg;

    @Override
    protected int layoutResId() {
        return R.layout.activity_health_card_apply;
    }

    /**
     * Cancels the countdown before the activity is torn down, so no later tick or finish callback
     * updates the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    /**
     * Runs 60000 ms in 1000 ms steps, giving one onTick per second. Integer division truncates the
     * remaining milliseconds, so 42750 shows as 42 seconds.
     */
    private TimeCount time = new TimeCount(60000, 1000);

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvActionTitle.setText("申请建卡");
        // Submit starts disabled; setSubmitStatus enables it once the watchers see valid input.
        btnSubmit.setClickable(false);
        etIdCardNo.addTextChangedListener(new TextWatcher() {

            // Lets the automatic 'x' be appended at most once each time the text grows from 16 or
            // fewer characters to 17.
            private boolean flag = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Re-arms only while the text before the edit is shorter than 17. Deleting an
                // appended 'x' (18 to 17) therefore does not add it back; the user must drop to 16
                // or fewer and type the 17th character again.
                if (s.length() < 17) flag = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String idNo = s.toString();
                // When the 17th character is typed, getLastIDCardX yields the check character, and
                // only an 'x' is appended. For example, 17 digits whose check value is x become 18
                // characters ending in x, with the cursor moved to the end. setText re-enters this
                // watcher, but at length 18 nothing more happens.
                if (flag && s.length() == 17) {
                    char lastX = StringUtil.getLastIDCardX(idNo);
                    if (lastX == 'x') {
                        etIdCardNo.setText(idNo + lastX);
                        etIdCardNo.setSelection(etIdCardNo.getText().toString().length());
                        flag = false;
                    }
                }
            }
        });
        etMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills the ID and mobile from the current patient, and gives the mobile field focus
        // with the cursor after its last digit. These setText calls run the watchers, so the
        // submit state is recomputed here as well.
        if (!TextUtils.isEmpty(AppSession.mCurrentPatient.getIdcard()))
            etIdCardNo.setText(AppSession.mCurrentPatient.getIdcard());
        etMobileNo.setText(AppSession.mCurrentPatient.getMobile());
        etMobileNo.requestFocus();
        etMobileNo.setSelection(AppSession.mCurrentPatient.getMobile().length());
    }

    @OnClick({R.id.ll_action_left, R.id.btn_submit, R.id.tv_verification_code_get, R.id.rl_org})
    void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.ll_action_left:
                finish();
                break;
            case R.id.btn_submit:
                // Submit checks the mobile and then the ID card format again before posting,
                // showing a dialog and stopping at the first failure. The code and the
                // organisation are checked only by setSubmitStatus.
                String mobilNo = etMobileNo.getText().toString();
                if (!StringUtil.isMobile(mobilNo)) {
                    MessageUtils.showMsgDialog(oThis, "请输入正确的手机号码！");
                    return;
                }
                String cardNo = etIdCardNo.getText().toString();
                if (!StringUtil.isIDCard(cardNo)) {
                    MessageUtils.showMsgDialog(oThis, "请输入正确的身份证号码！");
                    return;
                }
                reqVerification(URLUtils.HEALTH_CARD_VERIFICATION);
                break;
            case R.id.rl_org:
                startActivity(new Intent(oThis, SelectCityActivity.class).putExtra("type", SelectCityActivity.select_org));
                break;
            case R.id.tv_verification_code_get:
                // An organisation must be shown before a code can be requested, because req sends
                // that organisation's name from the stored wphDzxx.
                if (StringUtil.isEmpty(tvOrg.getText().toString())) {
                    ToastUtils.showToast(oThis, "请选择建卡机构！");
                    return;
                }
                String mobil = etMobileNo.getText().toString();
                if (StringUtil.isEmpty(mobil)) {
                    MessageUtils.showToast(oThis, "请输入手机号！");
                    return;
                } else if (!StringUtil.isMobile(mobil)) {
                    MessageUtils.showMsgDialog(oThis, "请输入正确的手机号码！");
                    return;
                }
                req(URLUtils.URL_SEND_MESSAGE);
                break;
        }
    }

    /**
     * Posts the patient id, the stored organisation's jgbm and dqdm, the ID number, the mobile and
     * the code; if wphDzxx is absent, parsing falls back to the JSON text {}. The dialog is closed
     * in every outcome. A success of 0 opens HealthCardInputActivity and closes this screen, any
     * other value shows the err text, and a null result shows the network prompt.
     */
    private void reqVerification(String url) {
        openProDialog("正在查询");
        Map<String, String> map = new HashMap<>();
        map.put("gravidaID", MyApplication.getInstance().getUser_2().getId().toString());
        map.put("jgbm", JSON.parseObject(sp.getString("wphDzxx", "{}"), WphDzxx.class).getJgbm());
        map.put("dqdm", JSON.parseObject(sp.getString("wphDzxx", "{}"), WphDzxx.class).getDqdm());
        map.put("idCardNo", etIdCardNo.getText().toString());
        map.put("mobile", etMobileNo.getText().toString());
        map.put("verCode", etVerificationCode.getText().toString());
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        startActivity(new Intent(oThis, HealthCardInputActivity.class));
                        finish();
                    } else {
                        ToastUtils.showToast(oThis, result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "请检测网络");
                }
            }
        }.execute();
    }

    /**
     * Requests an SMS code for the typed mobile, sending the stored organisation name and type 1.
     * Only a success of 0 starts the countdown, so after a failed request the link can be used
     * again at once.
     */
    private void req(String url) {
        openProDialog("正在获取验证码！");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etMobileNo.getText().toString());
        map.put("hospitalName", JSON.parseObject(sp.getString("wphDzxx", "{}"), WphDzxx.class).getJgmc());
        map.put("type", "1");
        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        Toast.makeText(oThis, "获取验证码成功！", Toast.LENGTH_SHORT).show();
                        time.start();
                    } else {
                        ToastUtils.showToast(oThis, result.getString("err"));
                    }
                } else {
                    ToastUtils.showToast(oThis, "请检测网络");
                }
            }
        }.execute();
    }

    /**
     * Enables submit only when the ID passes isIDCard, the mobile passes isMobile, and both the
     * code and the organisation text are non-empty; otherwise the button is disabled and grey.
     * Both clickability and background are set on every call, so the button always reflects the
     * latest check.
     */
    private void setSubmitStatus() {
        String org = tvOrg.getText().toString();
        String idCard = etIdCardNo.getText().toString();
        String mobilNo = etMobileNo.getText().toString();
        String ver = etVerificationCode.getText().toString();

        boolean cardIsOver = StringUtil.isIDCard(idCard);
        boolean mobilIsOver = StringUtil.isMobile(mobilNo);


        if (cardIsOver && mobilIsOver && StringUtil.isNotEmpty(ver) && StringUtil.isNotEmpty(org)) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_pink);
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundResource(R.drawable.bg_btn_submit_gray);
        }
    }

    /**
     * Drives the get-code link. Each tick keeps the link unclickable and grey and shows the
     * seconds left, and finish restores the pink, clickable get state.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvVerificationCodeGet.setText("获取");
            tvVerificationCodeGet.setClickable(true);
            tvVerificationCodeGet.setTextColor(getResources().getColor(R.color.text_pink2));
            tvVerificationCodeGet.setBackgroundResource(R.drawable.bg_tv_get_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvVerificationCodeGet.setClickable(false);
            tvVerificationCodeGet.setTextColor(getResources().getColor(R.color.text_gray2));
            tvVerificationCodeGet.setBackgroundResource(R.drawable.bg_tv_gray_get_code);
            tvVerificationCodeGet.setText("重新发送(" + millisUntilFinished / 1000 + "秒)");
        }
    }

    /**
     * tvOrg has no text watcher, so this event is where the organisation is shown and the submit
     * state is rechecked; other event codes are ignored. The name is read back from the stored
     * wphDzxx, not from the event.
     */
    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        if (busEvent.getCode().equals("ON_SELECT_ORGANIZATION")) {
            WphDzxx wphDzxx = JSON.parseObject(sp.getString("wphDzxx", "{}"), WphDzxx.class);
            tvOrg.setText(wphDzxx.getJgmc());
            setSubmitStatus();
        }
    }
}
