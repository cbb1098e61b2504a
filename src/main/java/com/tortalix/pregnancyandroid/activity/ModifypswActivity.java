/*
 * Lets a logged-in user change their password using an SMS verification code. A tap on the
 * get-code view starts a 60-second countdown on a Timer, whose ticks pass through handler so the
 * view is updated on the main thread, and requests a code for the user's mobile number. A tap on
 * save runs checkRequires, which flags the first empty or mismatched field, and only then sends
 * the old password, new password and code through modifyUser. On success the new password is
 * stored under the "dlmm" preference and the screen closes after a message. The timer field is
 * shared by onClickGetCode, handler and onDestroy, which cancels it.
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
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ModifypswActivity extends BaseActivity {

    @InjectView(R.id.tv_action_title)
    TextView tvTitle;
    @InjectView(R.id.et_old_psw)
    EditText oldPsw;
    @InjectView(R.id.et_new_psw)
    EditText newPsw;
    @InjectView(R.id.et_new_psw_again)
    EditText newPsws;
    @InjectView(R.id.et_verification_code)
    EditText etVerifyCode;
    @InjectView(R.id.et_verification_code_get)
    TextView tvGetVerifyCode;

    @InjectView(R.id.savebutton)
    Button saveButton;

    /**
     * Seconds left in the countdown, reset to 60 on each get-code tap and decremented by the timer
     * thread after each send.
     */
    private int count = 60;
    private Timer timer;
    /**
     * The Handler is created on the activity's main thread, so Timer ticks posted here can touch
     * views. msg.what carries the seconds left: 59 shows "59秒", and 0 stops the timer and restores
     * the enabled pink 获取 label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                timer.cancel();
                // A tick still queued after tvGetVerifyCode has been cleared does nothing instead
                // of touching a null view.
                if (tvGetVerifyCode != null) {
                    tvGetVerifyCode.setEnabled(true);
                    tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_pink2));
                    tvGetVerifyCode.setText("获取");
                }
            } else {
                if (tvGetVerifyCode != null)
                    tvGetVerifyCode.setText(msg.what + "秒");
            }
        }
    };


    @Override
    protected int layoutResId() {
        return R.layout.activity_modify_password;

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tvTitle.setText("修改密码");
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        oThis.finish();
    }

    @OnClick(R.id.et_verification_code_get)
    void onClickGetCode() {
        // Users who are not logged in are sent to the login screen, and nothing else happens: no
        // countdown starts and no request is sent.
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));

        } else {
            count = 60;
            // Disabling the view blocks further taps until handler re-enables it at 0, so a second
            // timer is not started during this countdown.
            tvGetVerifyCode.setEnabled(false);
            tvGetVerifyCode.setTextColor(Color.parseColor("#949494"));
            timer = new Timer();
            // With delay 0 and period 1000 ms, the first tick sends 60 at once, then 59, 58 and so
            // on. count-- sends the value before decrementing it, so the tick carrying 0 arrives
            // about 60 seconds after the tap.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // counts down once per second; 0 ends the countdown in the handler
                    handler.sendEmptyMessage(count--);
                }
            }, 0, 1000);
            openProDialog("短信发送中");
            reqGetVerificationCode(MyApplication.getInstance().getUser_2().getMobile(), URLUtils.URL_GET_CODE);

        }
    }

    /**
     * Posts the mobile number as mobileNo to url. In onPostExecute, a null result means the server
     * was not reached, a non-zero success shows the server's err text, and a success of 0 shows
     * nothing.
     */
    private void reqGetVerificationCode(String mobileNo, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", mobileNo);

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                // The dialog is closed before any branch, so every outcome, a null result
                // included, dismisses it.
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") != 0) {
                        Toast.makeText(oThis, result.getString("err"), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }


    @OnClick(R.id.savebutton)
    void onClickSubmit() {
        if (!MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(oThis, LoginActivity.class));

        } else {

            // checkRequires has already marked the failing field, so submit only proceeds when it
            // returns true.
            if (checkRequires()) {
                openProDialog("修改中。。。");
                modifyUser(MyApplication.getInstance().getUser_2().getMobile(),etVerifyCode.getText().toString(),
                        oldPsw.getText().toString(),newPsw.getText().toString(),URLUtils.URL_MODIFY_PSW);
            }
        }
    }


    /**
     * Checks the fields in a fixed order (old password, new password, repeat equal to new, code)
     * and sets a red error only on the first one that fails, returning false. Values are trimmed
     * for these checks only, so new "abc" and repeat "abc " pass, while modifyUser receives the
     * untrimmed text.
     */
    public boolean checkRequires() {
        boolean tag = false;
        SpannableStringBuilder ssbuilder = null;
        String estring = "";
        // One red span serves all branches, since exactly one branch attaches it to its own
        // builder.
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);

        if (StringUtil.isEmpty(oldPsw.getText().toString().trim())) {
            estring = "请输入原密码";
            ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            oldPsw.setError(ssbuilder);
        } else if (StringUtil.isEmpty(newPsw.getText().toString().trim())) {
            estring = "请输入新密码";
            ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            newPsw.setError(ssbuilder);
        } else if (!StringUtil.isEquals(newPsw.getText().toString().trim(), newPsws.getText().toString().trim())) {
            estring = "两次密码输入不一致";
            ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            newPsws.setError(ssbuilder);
        } else if (StringUtil.isEmpty(etVerifyCode.getText().toString().trim())) {
            estring = "请输入验证码";
            ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            etVerifyCode.setError(ssbuilder);
        } else {
            tag = true;
        }
        return tag;
    }


    /**
     * Sends mobileNo, verificationCode, oldPassword and newPassword to url. A success of 0 means
     * the password was changed, any other value shows the server's err text in a dialog, and a
     * null result shows a connection-failure toast.
     */
    public void modifyUser(String mobileNo, String verificationCode, String oldPassword, String newPassword, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", mobileNo);
        map.put("verificationCode", verificationCode);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);

        new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                if (result != null) {
                    if (result.getInteger("success") == 0) {
                        // Reads newPsw's text at the moment the response arrives and stores it
                        // under "dlmm".
                        PreferencesUtils.putString(oThis,"dlmm",newPsw.getText().toString());
                        MessageUtils.redirectToRecevier(oThis, result.getString("err"), new MessageUtils.CommonClickCallBack() {
                            @Override
                            public void onCommonClickCallBack() {
                                // The screen closes only after the user acts on the message, and
                                // AnimUtils.inRightOutleft is applied after finish.
                                oThis.finish();
                                AnimUtils.inRightOutleft(oThis);
                            }
                        });
                    } else {
                        MessageUtils.showMsgDialog(oThis, result.getString("err"));
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from reaching handler once the activity is gone. timer stays null
        // if get-code was never tapped while logged in.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
