/*
 * Shows a short toast; Toast needs a looper, so call it from the main thread.
 */
package com.tortalix.pregnancyandroid.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }
}
