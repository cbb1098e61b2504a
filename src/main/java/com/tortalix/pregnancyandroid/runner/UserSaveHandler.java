/*
 * Serializes the Gravida given to the constructor into one gravidaJson parameter, posts it, and on
 * success replaces the stored user with the first element of the response's data array before
 * calling back.
 */
package com.tortalix.pregnancyandroid.runner;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortalix.pregnancyandroid.asynctask.BaseAsyncTask;
import com.tortalix.pregnancyandroid.model.Gravida;
import com.tortalix.pregnancyandroid.util.PreferencesUtils;
import com.tortalix.pregnancyandroid.util.URLUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the user's profile (as PersonInfoActivity does) and keeps the returned user under "user".
 * The callback runs on the main thread.
 */
public class UserSaveHandler {

    public interface UserSaveCallBack {
        void onUserSaveSuccess(String userJson);

        void onUserSaveFail(String errcode, String err);
    }

    private final Context ctx;
    private final Gravida gravida;

    public UserSaveHandler(Context ctx, Gravida gravida) {
        this.ctx = ctx;
        this.gravida = gravida;
    }

    public void userSave(final UserSaveCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The Gravida is serialized when userSave runs, not at construction, so changes made to it
        // in between are sent.
        map.put("gravidaJson", JSON.toJSONString(gravida));
        new BaseAsyncTask(map, URLUtils.URLXGYFZL) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                // Null means no usable response; it fails with an empty errcode.
                if (result == null) {
                    callBack.onUserSaveFail("", "服务器连接失败");
                } else if (result.getIntValue("success") != 0) {
                    callBack.onUserSaveFail(result.getString("success"), result.getString("err"));
                } else {
                    String user = result.getJSONArray("data").getJSONObject(0).toJSONString();
                    // Written before the callback, so the callback sees the new user already
                    // stored under that key.
                    PreferencesUtils.putString(ctx, "user", user);
                    callBack.onUserSaveSuccess(user);
                }
            }
        }.execute();
    }
}
