package com.tortalix.pregnancyandroid.decorators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Draws a dark pink ring round the selected day, on every day of the calendar.
 */
public class MySelectorDecorator implements DayViewDecorator {
    private final StateListDrawable drawable = new StateListDrawable();

    public MySelectorDecorator(Context context) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(Color.TRANSPARENT);
        ring.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), Color.rgb(0xD8, 0x1B, 0x60));
        drawable.addState(new int[]{android.R.attr.state_checked}, ring);
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
