// Replacement for the patient framework's LogUtil: logcat under one tag.
package com.android.sys.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "sys";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
