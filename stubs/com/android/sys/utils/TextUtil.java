// Replacement for the patient framework's TextUtil: empty, mobile-number and password checks, MD5.
package com.android.sys.utils;

import java.security.MessageDigest;

public class TextUtil {
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobileNumber(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 6 to 16 characters, no spaces. */
    public static boolean isPassword(String s) {
        return s != null && s.matches("\\S{6,16}");
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String stringToMD5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
