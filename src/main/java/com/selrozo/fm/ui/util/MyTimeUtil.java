package com.selrozo.fm.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MyTimeUtil {
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";

    public static String DateToStr(String format, Date date) {
        return new SimpleDateFormat(format).format(date);
    }

    /** Whole days from the first date (yyyy-MM-dd) to the second; 0 if either is unreadable. */
    public static long getDaysOfTowDiffDate(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(yyyy_MM_dd);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return (f.parse(to).getTime() - f.parse(from).getTime()) / (24L * 3600 * 1000);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long getWeeksCount(long days) {
        return days / 7;
    }

    public static long getWeeksMod(long days) {
        return days % 7;
    }
}
