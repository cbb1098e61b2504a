/*
 * Runs the first step of a password reset. The user gives a mobile number, which is prefilled from
 * the current user, and taps to request an SMS code. This sends the number to the server and
 * starts a 60-second countdown that keeps the request view disabled. The code the server returns
 * is kept in code. checkRequires compares the typed code against it before PasswordInputActivity
 * is opened with the number and code. A timer thread, the main-thread handler and the async task's
 * callback all share count, timer and code.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FindpasswordActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvTitle;
    @InjectView(R.id.sjh)
    EditText sjh;
    @InjectView(R.id.yzm)
    EditText yzm;
    @InjectView(R.id.yzmhq)
    TextView yzmhq;
    @InjectView(R.id.savebutton)
    Button saveButton;

    // 计时器嘀嗒的次数
    private int count = 60;

    private static final int WHAT_DID_SEND_SUCC = 1;
    private static final int WHAT_DID_SEND_FAIL = 2;

    /**
     * Created on each accepted code request and cancelled by the handler when the countdown
     * reaches zero. The request view stays disabled meanwhile, so a second timer is not started
     * while one is running.
     */
    private Timer timer;
    // 获取服务器返回的验证码
    private String code = "";

    /**
     * Receives the remaining seconds as msg.what from the timer thread and updates the view on the
     * thread that built this handler. For example, messages 60, 59 … 1 show "60秒" … "1秒", and 0
     * restores the view's color, text and clickability.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                yzmhq.setEnabled(true);
                yzmhq.setTextColor(getResources().getColor(R.color.text_pink2));
                // Stopping the timer here ends the ticks; otherwise count keeps dropping and
                // negative seconds would be shown.
                timer.cancel();
                yzmhq.setText("获取");
            } else {
                yzmhq.setText(msg.what + "秒");
            }
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.findpassword;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("密码重置");
        // Prefills the number from the application's current user, so that user object must
        // already be set when this screen opens.
        sjh.setText(MyApplication.getInstance().getUser_2().getMobile());
    }


    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }

    @OnClick(R.id.yzmhq)
    void onClickYZMHQ() {
        String estring = "";
        int ecolor = Color.RED;
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
        // The empty check comes before the format check so that an empty field gets its own
        // message. Each error is shown on the field as red-colored span text.
        if (StringUtil.isEmpty(sjh.getText().toString().trim())) {
            estring = "请输入手机号";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            sjh.setError(ssbuilder);
        } else if (!StringUtil.isMobile(sjh.getText().toString().trim())) {
            estring = "请输入正确的手机号";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            sjh.setError(ssbuilder);
        } else {
            // 开启计时器
            count = 60;
            // Disabled first so the view cannot start a second countdown while this one runs.
            yzmhq.setEnabled(false);
            yzmhq.setTextColor(Color.parseColor("#949494"));
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's background thread and hands the value to the handler,
                    // because views may only be changed on the UI thread. The post-decrement sends
                    // 60 on the first tick (delay 0), then one less each second.
                    handler.sendEmptyMessage(count--);
                }
            }, 0, 1000);

            // 发送验证短信
            openProDialog("短信发送中");
            // The progress dialog opened above is closed in the task's onPostExecute whether the
            // request succeeds or fails.
            reqGetVerificationCode(sjh.getText().toString().trim(),
                    URLUtils.URL_GET_CODE);
        }
    }

    @OnClick(R.id.savebutton)
    void onClickBtn() {
        if (checkRequires()) {
            // Request code 1000 is the one onActivityResult checks before finishing this screen.
            startActivityForResult(new Intent(oThis, PasswordInputActivity.class).putExtra("mobileNo", sjh.getText().toString().trim()).putExtra("verificationCode",yzm.getText().toString().trim()), 1000);
        }
    }

    /**
     * 检测填写是否完整
     */
    public boolean checkRequires() {
        // Checks the fields in order, and the first failure puts an error on its field and returns
        // false. It returns true only when the number is present and valid and the code matches
        // the one the server sent.
        boolean result = false;
        String estring = "";
        int ecolor = Color.RED;
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
        if (StringUtil.isEmpty(sjh.getText().toString().trim())) {
            estring = "请输入手机号";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            sjh.setError(ssbuilder);
        } else if (!StringUtil.isMobile(sjh.getText().toString().trim())) {
            estring = "请输入正确的手机号";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            sjh.setError(ssbuilder);
        } else if (StringUtil.isEmpty(yzm.getText().toString().trim())) {
            estring = "请输入验证码";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            yzm.setError(ssbuilder);
        } else if (!StringUtil.isEquals(yzm.getText().toString().trim(), code)) {
            estring = "请输入正确的验证码";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            yzm.setError(ssbuilder);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Posts the number as mobileNo and, on reply, stores the returned verification code or shows
     * the server's err text.
     */
    private void reqGetVerificationCode(String mobileNo, String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobileNo", mobileNo);

        new BaseAsyncTask(map, url) {

            @Override
            protected void onPostExecute(JSONObject result) {
                // The dialog is closed before the result is examined, so it also goes away on a
                // null result.
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    // success 0 means the code was issued; it is read from the first element of
                    // data, field result.
                    if (result.getInteger("success") == 0) {
                        code = result
                                .getJSONArray("data").getJSONObject(0).getString("result");
                    }
                    if (result.getInteger("success") != 0) {
                        Toast.makeText(oThis, result.getString("err"),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the password input screen reports success, this screen closes too, so the user does
        // not return to it.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            finish();
        }
    }
}
