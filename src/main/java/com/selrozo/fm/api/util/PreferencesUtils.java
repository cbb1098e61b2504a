package com.selrozo.fm.api.util;

import android.content.Context;

/**
 * The fetal-monitor module's own preference store.
 */
public class PreferencesUtils {
    public static final String NAME = "fm";

    public static String getString(Context ctx, String key) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context ctx, String key, String value) {
        ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
