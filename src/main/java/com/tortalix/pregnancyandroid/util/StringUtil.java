package com.tortalix.pregnancyandroid.util;

import java.text.SimpleDateFormat;

/**
 * String checks: emptiness, mobile numbers and mainland ID card numbers.
 */
public class StringUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10x98765432";

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** 11 digits starting with 1. */
    public static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 6 to 16 letters and digits. */
    public static boolean isPassword(String s) {
        return s != null && s.matches("[a-zA-Z0-9]{6,16}");
    }

    /** The form of an ID card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isIDCard(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dxX]");
    }

    /** A real ID card number: its form, a valid birth date and, for 18 places, the check character. */
    public static boolean isReallyIDCard(String s) {
        if (!isIDCard(s)) return false;
        String birth = s.length() == 15 ? "19" + s.substring(6, 12) : s.substring(6, 14);
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            f.parse(birth);
        } catch (Exception e) {
            return false;
        }
        return s.length() == 15 || Character.toLowerCase(s.charAt(17)) == getLastIDCardX(s);
    }

    /** The check character ('0'-'9' or 'x') for the first 17 digits. */
    public static char getLastIDCardX(String s) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECKS.charAt(sum % 11);
    }

    /** The check character for the first 17 digits, with X in upper case. */
    public static String getIdCardNoLast(String s) {
        return String.valueOf(getLastIDCardX(s)).toUpperCase();
    }
}
