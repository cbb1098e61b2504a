// Replacement for ActiveAndroid (com.activeandroid) written for this project: its one-argument log calls.
package com.activeandroid.util;

public final class Log {
    private static final String TAG = "ActiveAndroid";

    private Log() {
    }

    public static int d(String msg) {
        return android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static int e(String msg) {
        return android.util.Log.e(TAG, String.valueOf(msg));
    }
}
