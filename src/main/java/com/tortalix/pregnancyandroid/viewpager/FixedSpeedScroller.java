/*
 * Makes every scroll run for mDuration milliseconds, whatever duration is asked for, and swaps
 * itself into a ViewPager through reflection so that page changes use it.
 */
package com.tortalix.pregnancyandroid.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A Scroller whose page changes all take the same time; initViewPagerScroll puts it into a
 * ViewPager in place of its own.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 250;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both overloads end here with mDuration; setScrollDuration only affects scrolls started
        // after it.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Reflection on ViewPager's private field; if the field can't be found or set, the
            // trace is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
