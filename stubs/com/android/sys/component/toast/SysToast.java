// Replacement for the patient framework's SysToast: toasts, timed in milliseconds.
package com.android.sys.component.toast;

import android.content.Context;
import android.widget.Toast;

import com.android.sys.component.SysApplication;

public class SysToast {
    public static void show(Context ctx, CharSequence text, int millis) {
        Toast.makeText(ctx, text, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context ctx, int textRes, int millis) {
        show(ctx, ctx.getText(textRes), millis);
    }

    public static void show(CharSequence text, int millis) {
        show(SysApplication.getInstance(), text, millis);
    }

    public static void showShort(CharSequence text) {
        show(text, 0);
    }
}
