// Replacement for the patient framework's BitmapHelp: the shared image loader.
package com.android.sys.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHelp {
    private static BitmapUtils bitmapUtils;

    public static BitmapUtils getBitmapUtils(Context ctx) {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(ctx.getApplicationContext());
        }
        return bitmapUtils;
    }
}
