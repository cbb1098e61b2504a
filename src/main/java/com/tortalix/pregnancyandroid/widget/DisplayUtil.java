package com.tortalix.pregnancyandroid.widget;

import android.content.Context;

/**
 * Unit conversion for the screen.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the cast rounds positive results: 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5 px.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
