/*
 * Reads and writes strings in the private SharedPreferences file named by
 * BaseActivity.PREFERENCE_NAME.
 */
package com.tortalix.pregnancyandroid.util;

import android.content.Context;

import com.tortalix.pregnancyandroid.activity.BaseActivity;

/**
 * Strings in the app's one store, the same file as BaseActivity's sp.
 */
public class PreferencesUtils {
    public static String getString(Context ctx, String key) {
        // Returns null for a missing key.
        return getString(ctx, key, null);
    }

    public static String getString(Context ctx, String key, String defValue) {
        return ctx.getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context ctx, String key, String value) {
        // commit writes to disk before returning, so the caller waits until the value is stored.
        ctx.getSharedPreferences(BaseActivity.PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
