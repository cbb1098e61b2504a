/*
 * Wraps one login request: the constructor captures context and credentials, and userLogin posts
 * them as mobile and password, stores the first element of the returned data, then waits for
 * UserLoginActivity.signIn before reporting success. Each call starts a new BaseAsyncTask, so
 * repeated calls send repeated requests.
 */
package com.tortalix.pregnancyandroid.runner;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.syteza.ngaripatient.http.response.UserInfoResponse;
import com.syteza.ngaripatient.user.UserLoginActivity;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in again with a stored account (as LoginActivity does, the patient platform included) and keeps
 * the returned user under "user". The callback runs on the main thread.
 */
public class UserLoginHandler {

    public interface UserLoginCallBack {
        void onUserLoginSuccess(String userJson);

        void onUserLoginFail(String errcode, String err);
    }

    private final Context ctx;
    private final String account;
    private final String pwd;

    public UserLoginHandler(Context ctx, String account, String pwd) {
        this.ctx = ctx;
        this.account = account;
        this.pwd = pwd;
    }

    public void userLogin(final UserLoginCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("password", pwd);
        new BaseAsyncTask(map, URLUtils.URLLOGIN) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                // A null result means no usable response and is reported with an empty errcode.
                if (result == null) {
                    callBack.onUserLoginFail("", "服务器连接失败");
                } else if (result.getIntValue("success") != 0) {
                    callBack.onUserLoginFail(result.getString("success"), result.getString("err"));
                } else {
                    final String user = result.getJSONArray("data").getJSONObject(0).toJSONString();
                    // The user is stored before signIn starts, so it stays saved even if signIn
                    // never calls back.
                    PreferencesUtils.putString(ctx, "user", user);
                    UserLoginActivity.signIn(ctx, account, pwd, new UserLoginActivity.SignInListener() {
                        @Override
                        public void onSignIn(UserInfoResponse info, String msg) {
                            // info and msg are ignored; success is reported from inside the
                            // listener, so it waits on signIn.
                            callBack.onUserLoginSuccess(user);
                        }
                    });
                }
            }
        }.execute();
    }
}
