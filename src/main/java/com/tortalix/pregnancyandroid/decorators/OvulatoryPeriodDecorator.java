/*
 * Tints ovulatory-period days purple with a text span instead of a background disc; both decorator
 * methods are overridden, so the kind and color handed to super go unused.
 */
package com.tortalix.pregnancyandroid.decorators;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Writes the ovulation-period days in purple.
 */
public class OvulatoryPeriodDecorator extends RecordedPeriodDecorator {

    public OvulatoryPeriodDecorator(Context context, MenstrualUtil menstrualUtil) {
        super(menstrualUtil, 0, 0);
    }

    /**
     * Decided by the ovulatory check on MenstrualUtil, not by the period-kind comparison in
     * RecordedPeriodDecorator.
     */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return menstrualUtil.isInOvulatoryPeriod(day.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.rgb(0x9C, 0x27, 0xB0)));
    }
}
