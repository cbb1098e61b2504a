/*
 * Converts between strings and Dates, using a new SimpleDateFormat in the default locale and time
 * zone on each call. Day counts, ages and relative times are built on dayStart, which clears the
 * time of day so that differences come out in calendar days.
 */
package com.tortalix.pregnancyandroid.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formats and day arithmetic. Day differences count calendar days (times of day ignored).
 */
public class MyTimeUtil {
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String yy_MM_dd = "yy-MM-dd";
    public static final String yy_MM_dd_HH_mm = "yy-MM-dd HH:mm";
    public static final String HH_mm_ss = "HH:mm:ss";
    public static final String yyyyMMdd = "yyyyMMdd";
    public static final String yyyynMMyddr = "yyyy年MM月dd日";

    private static final long DAY = 24L * 60 * 60 * 1000;

    public static String DateToStr(String format, Date date) {
        // Each call makes its own SimpleDateFormat, so calls from different threads share no
        // formatter state.
        return new SimpleDateFormat(format).format(date);
    }

    /** null when str is empty or does not start with a date in the given format. */
    public static Date strToDate(String format, String str) {
        try {
            // A null str also throws inside parse and comes back as null.
            return new SimpleDateFormat(format).parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCurrentTime() {
        return DateToStr(yyyy_MM_dd_HH_mm_ss, new Date());
    }

    /** The date moved by the given years, months and days, in format. */
    public static String GetSysDate(String format, String date, int years, int months, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(format, date));
        // Years are added first, then months, then days. Calendar clamps to the month's end, so
        // 2020-01-31 plus one month is 2020-02-29.
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return DateToStr(format, c.getTime());
    }

    public static String getPlusDays(String format, String date, long days) {
        return getPlusDays(format, strToDate(format, date), days);
    }

    public static String getPlusDays(String format, Date date, long days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, (int) days);
        return DateToStr(format, c.getTime());
    }

    /** Days from start to end (negative when end is earlier); both as yyyy-MM-dd. */
    public static long getDaysOfTowDiffDate(String start, String end) {
        return getDaysOfTowDiffDate(strToDate(yyyy_MM_dd, start), strToDate(yyyy_MM_dd, end));
    }

    public static long getDaysOfTowDiffDate(Date start, Date end) {
        // Both values are midnights, so across a daylight-saving change the gap can be a day plus
        // or minus an hour; Math.round turns it back into whole days.
        return Math.round((dayStart(end) - dayStart(start)) / (double) DAY);
    }

    public static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * For 45 days, getWeeksCount gives 6 and getWeeksMod gives 3.
     */
    public static long getWeeksCount(long days) {
        return days / 7;
    }

    public static long getWeeksMod(long days) {
        return days % 7;
    }

    /**
     * Counts 365-day years and ignores leap days.
     */
    public static long getYearsCount(long days) {
        return days / 365;
    }

    /** The age from start to end, e.g. "1岁2个月3天"; leading zero parts are left out. */
    public static String getDiffOfDate(Date start, Date end) {
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        // Whole months come from the calendar fields first. If adding them to start passes end's
        // day, one month is taken back. For example, 2020-01-31 to 2020-03-15 gives 2 months,
        // which lands on 03-31, past the end. That drops to 1 month, landing on 02-29, then 15
        // days, giving 1个月15天.
        int months = (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
        s.add(Calendar.MONTH, months);
        if (dayStart(s.getTime()) > dayStart(end)) {
            s.setTime(start);
            s.add(Calendar.MONTH, --months);
        }
        long days = getDaysOfTowDiffDate(s.getTime(), end);
        // Only a zero month count under a year is dropped: exactly 12 months gives 1岁0个月. The day
        // part always shows.
        return (months >= 12 ? months / 12 + "岁" : "") + (months > 0 ? months % 12 + "个月" : "") + days + "天";
    }

    public static String getDayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes the seven characters
        // starting from Sunday.
        return "星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** Milliseconds as mm:ss. */
    public static String format(long millis) {
        long seconds = millis / 1000;
        // 125000 ms is 125 s, which prints as 02:05; minute counts past 99 print with more digits.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** How long ago date was: 刚刚, x分钟前, x小时前, x天前, else the date itself. */
    public static String fromNow(String date, String format) {
        Date d = strToDate(format, date);
        if (d == null) return "";
        // Minutes are truncated: 90 minutes is 1小时前, and 29 days 23 hours is 29天前. A future date
        // gives negative minutes and 刚刚.
        long minutes = (System.currentTimeMillis() - d.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return DateToStr(yyyy_MM_dd, d);
    }

    /** A message time: HH:mm today, 昨天 HH:mm yesterday, else yyyy-MM-dd. */
    public static String displayMsgTime(String date, String format) {
        Date d = strToDate(format, date);
        if (d == null) return "";
        // Counts calendar days, so 23:50 yesterday, read at 00:10, shows as 昨天 23:50 although only
        // 20 minutes have passed.
        long days = getDaysOfTowDiffDate(d, new Date());
        if (days == 0) return DateToStr("HH:mm", d);
        if (days == 1) return "昨天 " + DateToStr("HH:mm", d);
        return DateToStr(yyyy_MM_dd, d);
    }
}
