/*
 * Final step of the forgot-password flow. The phone number and verification code arrive as intent
 * extras. When save is pressed, checkRequires validates the two password entries. If they pass,
 * req posts all three values to the find-password URL. A success reply shows a confirmation dialog
 * whose button returns RESULT_OK to the caller and closes the screen.
 */
package com.tortalix.pregnancyandroid.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.util.AnimUtils;
import com.tortalix.pregnancyandroid.util.MessageUtils;
import com.tortalix.pregnancyandroid.util.StringUtil;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description ：忘记密码-输入密码
 */
public class PasswordInputActivity extends BaseActivity {
    /**
     * Set from the intent extras "mobileNo" and "verificationCode" in init and sent unchanged with
     * the new password. They are null if the extras are absent.
     */
    String mobileNo;
    String verificationCode;

    @InjectView(R.id.new_password)
    EditText newPassword;
    @InjectView(R.id.new_password2)
    EditText newPassword2;

    @Override
    protected int layoutResId() {
        return R.layout.activity_password_input;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mobileNo = getIntent().getStringExtra("mobileNo");
        verificationCode = getIntent().getStringExtra("verificationCode");
    }

    @OnClick(R.id.ll_action_left)
    void onClickBack() {
        // Closes the screen and runs the shared slide-out animation on this activity.
        oThis.finish();
        AnimUtils.inRightOutleft(oThis);
    }

    @OnClick(R.id.savebutton)
    void onClickBtn() {
        // The progress dialog opens only after validation passes. The password is trimmed before
        // it is sent, matching the trimmed comparison in checkRequires.
        if (checkRequires()) {
            openProDialog("");
            req(mobileNo, verificationCode, newPassword.getText().toString().trim(), URLUtils.URL_FIND_PSW);
        }
    }

    /**
     * Validates the two inputs. An empty new password sets a red error on the first field and
     * focuses it. A mismatch sets a red error on the confirmation field. Both inputs are trimmed,
     * so "abc " and "abc" count as equal. The result is true only when neither check fails.
     */
    public boolean checkRequires() {
        boolean valid = false;
        int ecolor = Color.RED;
        String estring;
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
        if (StringUtil.isEmpty(newPassword.getText().toString().trim())) {
            estring = "请输入新密码";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            newPassword.setError(ssbuilder);
            newPassword.requestFocus();
        } else if (!StringUtil.isEquals(newPassword.getText().toString().trim(), newPassword2.getText().toString().trim())) {
            estring = "两次密码输入不一致";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(estring);
            ssbuilder.setSpan(fgcspan, 0, estring.length(), 0);
            newPassword2.setError(ssbuilder);
        } else {
            valid = true;
        }
        return valid;
    }

    void req(String mobileNo, String verificationCode, String newPassword, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("mobileNo", mobileNo);
        map.put("verificationCode", verificationCode);
        map.put("newPassword", newPassword);
        BaseAsyncTask eat = new BaseAsyncTask(map, url) {
            @Override
            protected void onPostExecute(JSONObject jb) {
                closeProDialog();
                super.onPostExecute(jb);
                if (jb != null) {
                    // On success the result is set only when the dialog's button is pressed. The
                    // caller receives RESULT_OK after that tap, not as soon as the reply arrives.
                    if (jb.getInteger("success") == 0) {
                        MessageUtils.showMsgDialogClick(oThis, "", "密码已重置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    } else {
                        Toast.makeText(oThis, jb.getString("err"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(oThis, "服务器连接失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        eat.execute();
    }
}
