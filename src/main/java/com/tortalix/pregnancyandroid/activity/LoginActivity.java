/*
 * Signs a user in from a mobile and password form. The login button checks that both fields are
 * non-empty, and login() posts them to URLLOGIN in a BaseAsyncTask. On success, the response's
 * first data row and the entered credentials are written to preferences before the
 * patient-platform sign-in runs. Only that sign-in's callback decides where the user goes next and
 * closes the screen, so a failed URLLOGIN leaves the form open with a toast. fill() pre-populates
 * both fields from the saved "dlzh"/"dlmm" values, once at start and again whenever an ON_REGISTER
 * event arrives.
 */
package com.tortalix.pregnancyandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.otto.Subscribe;
import com.syteza.ngaripatient.http.response.UserInfoResponse;
import com.syteza.ngaripatient.user.UserLoginActivity;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.common.MyApplication;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.otto.BusEvent;
import com.tortalix.pregnancyandroid.otto.BusProvider;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.ToastUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Log in with mobile and password. The user (Gravida JSON, data[0]) is stored under "user", the
 * account under "dlzh"/"dlmm"; the same account signs in to the patient platform (and chat), then ON_LOG_IN is
 * posted and RESULT_OK returned.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Both fields are read with trim() on submit, so input of only spaces counts as empty.
     */
    private EditText etMobile;
    private EditText etPassword;

    @Override
    protected int layoutResId() {
        return R.layout.screens_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_action_title)).setText("登录");
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etPassword = (EditText) findViewById(R.id.et_password);
        // Runs after both EditTexts are bound, since fill() writes into them.
        fill();
        findViewById(R.id.ll_action_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(oThis, RegisterActivity.class));
            }
        });
        findViewById(R.id.tv_find_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(oThis, FindpasswordActivity.class));
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The mobile is checked first, so when both fields are empty only the mobile
                // prompt shows.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(oThis, "请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(oThis, "请输入密码");
                } else {
                    login(mobile, password);
                }
            }
        });
    }

    /** Shows the stored account, e.g. the one just registered. */
    private void fill() {
        String mobile = PreferencesUtils.getString(oThis, "dlzh");
        // The password is restored only when a mobile is stored; with no stored account both
        // fields keep their current text.
        if (!TextUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
            etPassword.setText(PreferencesUtils.getString(oThis, "dlmm"));
        }
    }

    private void login(final String mobile, final String password) {
        // The dialog is closed first thing in onPostExecute on every outcome, including a null
        // result.
        openProDialog("登录中");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        new BaseAsyncTask(map, URLUtils.URLLOGIN) {
            @Override
            protected void onPostExecute(JSONObject result) {
                closeProDialog();
                super.onPostExecute(result);
                // A null result means no server reply; a non-zero "success" code carries its
                // message in "err".
                if (result == null) {
                    ToastUtils.showToast(oThis, "服务器连接失败！");
                } else if (result.getIntValue("success") != 0) {
                    ToastUtils.showToast(oThis, result.getString("err"));
                } else {
                    // Only the first element of the "data" array is kept, stored as its JSON
                    // string under "user".
                    sp.edit().putString("user", result.getJSONArray("data").getJSONObject(0).toJSONString()).commit();
                    PreferencesUtils.putString(oThis, "dlzh", mobile);
                    PreferencesUtils.putString(oThis, "dlmm", password);
                    // The credentials just typed, not the previously stored ones, are passed on;
                    // finish() happens only inside onSignIn, so the screen stays open until that
                    // callback fires.
                    UserLoginActivity.signIn(oThis, mobile, password, new UserLoginActivity.SignInListener() {
                        @Override
                        public void onSignIn(UserInfoResponse info, String msg) {
                            // A user without a state is taken as the splash takes her: state 1, saved, and
                            // she sets it up on the state selection first (Back disabled), the screens behind closed.
                            Gravida user = MyApplication.getInstance().getUser_2();
                            if (user.getState() == null) {
                                user.setState(1);
                                sp.edit().putString("user", JSON.toJSONString(user)).commit();
                                startActivity(new Intent(oThis, SelectStateActivity.class).putExtra("backEnabled", false)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                // Only a user who already has a state gets ON_LOG_IN posted; the
                                // stateless branch clears the task instead and posts nothing.
                                BusProvider.getBus().post(new BusEvent(BusEvent.ON_LOG_IN));
                            }
                            // RESULT_OK is set on both branches before closing.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        }.execute();
    }

    @Subscribe
    public void onBusEvent(BusEvent busEvent) {
        // A fresh registration stores its account in preferences, so re-reading them puts that
        // account into the form.
        if (BusEvent.ON_REGISTER.equals(busEvent.getCode())) {
            fill();
        }
    }
}
