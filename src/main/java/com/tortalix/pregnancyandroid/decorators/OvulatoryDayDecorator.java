package com.tortalix.pregnancyandroid.decorators;

import android.content.Context;
import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Marks the ovulation day with a light purple disc.
 */
public class OvulatoryDayDecorator extends RecordedPeriodDecorator {

    public OvulatoryDayDecorator(Context context, MenstrualUtil menstrualUtil) {
        super(menstrualUtil, 0, Color.rgb(0xE1, 0xBE, 0xE7));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return menstrualUtil.isOvulatoryDay(day.getDate());
    }
}
