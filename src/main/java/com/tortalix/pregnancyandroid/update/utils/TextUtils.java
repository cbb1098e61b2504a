/*
 * Null or zero-length text counts as empty; spaces do not.
 */
package com.tortalix.pregnancyandroid.update.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
