package com.tortalix.pregnancyandroid.util;

import android.app.Activity;

import com.tortalix.pregnancyandroid.R;

/**
 * Screen transitions, applied right after startActivity or finish.
 */
public class AnimUtils {
    /** The new screen comes in from the right, the old one leaves to the left. */
    public static void inRightOutleft(Activity activity) {
        activity.overridePendingTransition(R.anim.leaf_in_right, R.anim.leaf_out_left);
    }

    /** The new screen comes in from the left, the old one leaves to the right (going back). */
    public static void inLeftOutRight(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** The new screen rises from the bottom over the old one. */
    public static void InDownOutDown(Activity activity) {
        activity.overridePendingTransition(R.anim.leaf_in_down, 0);
    }
}
