/*
 * Paints a filled oval background on calendar days whose period kind, as reported by
 * MenstrualUtil, equals this decorator's kind. The public constructor uses kind 1 with a strong
 * pink, and subclasses pass their own kind and color through the package-private constructor.
 * setList only forwards records to MenstrualUtil; it does not redraw the calendar itself.
 */
package com.tortalix.pregnancyandroid.decorators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tortalix.pregnancyandroid.model.GravidaMenstrual;

import java.util.List;

/**
 * Marks the recorded period days with a solid pink disc.
 */
public class RecordedPeriodDecorator implements DayViewDecorator {
    protected final MenstrualUtil menstrualUtil;
    private final int kind;
    private final int color;

    public RecordedPeriodDecorator(Context context, MenstrualUtil menstrualUtil) {
        this(menstrualUtil, 1, Color.rgb(0xFF, 0x6F, 0x8F));
    }

    RecordedPeriodDecorator(MenstrualUtil menstrualUtil, int kind, int color) {
        this.menstrualUtil = menstrualUtil;
        this.kind = kind;
        this.color = color;
    }

    public void setList(List<GravidaMenstrual> list) {
        menstrualUtil.setList(list);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Example: PredictedPeriodDecorator uses kind 2, so a day for which isInMenstrualPeriod
        // returns 2 gets its pale disc and a day returning 1 does not.
        return menstrualUtil.isInMenstrualPeriod(day.getDate()) == kind;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(disc(color));
    }

    static GradientDrawable disc(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
