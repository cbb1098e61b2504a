// Replacement for the patient framework's SharedPreferenceHelper: objects kept as JSON in the app's
// SharedPreferences, one preference file per fileName.
package com.android.sys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.sys.component.SysApplication;

public class SharedPreferenceHelper {
    private static SharedPreferences prefs(String fileName) {
        return SysApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Stores value as JSON; null removes the key. */
    public static void save(String fileName, String key, Object value) {
        SharedPreferences.Editor e = prefs(fileName).edit();
        if (value == null) {
            e.remove(key);
        } else {
            e.putString(key, JSON.toJSONString(value));
        }
        e.commit();
    }

    public static <T> T getObject(String fileName, String key, Class<T> cls) {
        String json = prefs(fileName).getString(key, null);
        try {
            return json == null ? null : JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
