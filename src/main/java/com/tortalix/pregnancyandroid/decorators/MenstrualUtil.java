package com.tortalix.pregnancyandroid.decorators;

import com.tortalix.pregnancyandroid.model.GravidaMenstrual;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Period arithmetic from the recorded periods (or the last period start) and the cycle and period
 * lengths. A period runs from its start for the period length, or to its recorded end. The latest
 * start repeats every cycle as the predicted periods. The ovulation day is 14 days before the next
 * period start (recorded, else predicted); the ovulation period is that day -5 ... +4. Predictions
 * only cover days after the last pregnancy end.
 */
public class MenstrualUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Date last;
    private final int cycle;
    private final int length;
    private final Date lastPregnancyEnd;
    /** Recorded periods as day numbers: starts (ascending) and their ends. */
    private final List<long[]> periods = new ArrayList<>();

    public MenstrualUtil(List<GravidaMenstrual> list, int cycle, int length, Date lastPregnancyEnd) {
        this(list, null, cycle, length, lastPregnancyEnd);
    }

    public MenstrualUtil(Date last, int cycle, int length, Date lastPregnancyEnd) {
        this(null, last, cycle, length, lastPregnancyEnd);
    }

    public MenstrualUtil(List<GravidaMenstrual> list, Date last, int cycle, int length, Date lastPregnancyEnd) {
        this.last = last;
        this.cycle = Math.max(1, cycle);
        this.length = Math.max(1, length);
        this.lastPregnancyEnd = lastPregnancyEnd;
        setList(list);
    }

    public void setList(List<GravidaMenstrual> list) {
        periods.clear();
        if (list != null) {
            for (GravidaMenstrual m : list) {
                Long start = parse(m.getBeginDate());
                if (start != null) {
                    Long end = parse(m.getEndDate());
                    periods.add(new long[]{start, end != null && end >= start ? end : start + length - 1, end == null ? Long.MIN_VALUE : end});
                }
            }
        }
        if (last != null) {
            long start = day(last);
            boolean known = false;
            for (long[] p : periods) {
                known |= p[0] == start;
            }
            if (!known) {
                periods.add(new long[]{start, start + length - 1, Long.MIN_VALUE});
            }
        }
        Collections.sort(periods, (a, b) -> Long.compare(a[0], b[0]));
    }

    /** 0: not in a period; 1: in a recorded period; 2: in a predicted period. */
    public int isInMenstrualPeriod(Date date) {
        return inPeriod(day(date));
    }

    public boolean isOvulatoryDay(Date date) {
        return ovulatoryDay(day(date));
    }

    public boolean isInOvulatoryPeriod(Date date) {
        return inOvulatoryPeriod(day(date));
    }

    /** Whether a recorded period starts on this day. */
    public boolean isMenstrualStart(Date date) {
        long d = day(date);
        for (long[] p : periods) {
            if (p[0] == d) {
                return true;
            }
        }
        return false;
    }

    /** Whether a recorded period was ended on this day. */
    public boolean isMenstrualEnd(Date date) {
        long d = day(date);
        for (long[] p : periods) {
            if (p[2] == d) {
                return true;
            }
        }
        return false;
    }

    /** Days from this day to the first day of the next ovulation period; -1 if none is known. */
    public int getDaysFromOvulatoryPeriod(Date date) {
        long d = day(date);
        for (int j = 1; j <= cycle + 20; j++) {
            if (inOvulatoryPeriod(d + j) && !inOvulatoryPeriod(d + j - 1)) {
                return j;
            }
        }
        return -1;
    }

    /** The period this day is in, else the next one (recorded, else predicted), as "M月d日-M月d日". */
    public String getThisOrNextMenstrualPeriod(Date date) {
        long d = day(date);
        for (long[] p : periods) {
            if (d <= p[1]) {
                return format(p[0], p[1]);
            }
        }
        if (periods.isEmpty()) {
            return "";
        }
        long base = periods.get(periods.size() - 1)[0];
        long start = base + Math.max(1, Math.floorDiv(d - base, cycle)) * cycle;
        if (d >= start + length) {
            start += cycle;
        }
        return format(start, start + length - 1);
    }

    private int inPeriod(long d) {
        for (long[] p : periods) {
            if (p[0] <= d && d <= p[1]) {
                return 1;
            }
        }
        if (!periods.isEmpty() && predicts(d)) {
            long base = periods.get(periods.size() - 1)[0];
            if (d - base >= cycle && Math.floorMod(d - base, cycle) < length) {
                return 2;
            }
        }
        return 0;
    }

    private boolean ovulatoryDay(long d) {
        if (periods.isEmpty()) {
            return false;
        }
        for (int i = 1; i < periods.size(); i++) {
            if (periods.get(i)[0] - 14 == d && d > periods.get(i - 1)[0]) {
                return true;
            }
        }
        long next = d + 14 - periods.get(periods.size() - 1)[0];
        return predicts(d) && next >= cycle && next % cycle == 0;
    }

    private boolean inOvulatoryPeriod(long d) {
        for (long o = d - 4; o <= d + 5; o++) {
            if (ovulatoryDay(o)) {
                return true;
            }
        }
        return false;
    }

    private boolean predicts(long d) {
        return lastPregnancyEnd == null || d > day(lastPregnancyEnd);
    }

    /** Local calendar day number of a date. */
    private static long day(Date date) {
        long t = date.getTime();
        return Math.floorDiv(t + TimeZone.getDefault().getOffset(t), DAY);
    }

    /** Day number of a "yyyy-MM-dd..." text, or null. */
    private static Long parse(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(5, 7)) - 1, Integer.parseInt(text.substring(8, 10)), 12, 0);
            return day(c.getTime());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(long from, long to) {
        return md(from) + "-" + md(to);
    }

    private static String md(long d) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d * DAY + DAY / 2 - TimeZone.getDefault().getOffset(d * DAY));
        return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }
}
