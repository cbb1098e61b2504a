/*
 * Converts dp to pixels at the screen density, rounded: 10dp at density 1.5 is 15px.
 */
package com.tortalix.pregnancyandroid.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
