/*
 * Builds two side-by-side wheels, weeks 20 to 45 and days 0 to 6, starting at 40 weeks, and
 * reports the pair as text through BackDateImpl. One listener serves both wheels and reads both
 * current items, so the text holds the latest of each. Nothing is reported until a wheel stops.
 */
package com.tortalix.pregnancyandroid.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.tortalix.wheelview.OnWheelScrollListener;
import com.tortalix.wheelview.WheelView;
import com.tortalix.wheelview.adapter.NumericWheelAdapter;

/**
 * Week (20-45) and day (0-6) wheels for the pregnancy week at birth; when a wheel stops the
 * callback gets text like "39周2天".
 */
public class WheelViewWeekDay {

    public interface BackDateImpl {
        public void BackDateStr(String text);
    }

    private static final int MIN_WEEK = 20;

    private Context context;
    private BackDateImpl backDate;
    private WheelView week;
    private WheelView day;

    public WheelViewWeekDay(Context context, BackDateImpl backDate) {
        this.context = context;
        this.backDate = backDate;
    }

    public View getView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        week = new WheelView(context);
        NumericWheelAdapter weekAdapter = new NumericWheelAdapter(context, MIN_WEEK, 45);
        weekAdapter.setLabel("周");
        week.setViewAdapter(weekAdapter);
        // Week index i stands for week MIN_WEEK + i, so index 20 is week 40.
        week.setCurrentItem(40 - MIN_WEEK);
        day = new WheelView(context);
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 0, 6);
        dayAdapter.setLabel("天");
        day.setViewAdapter(dayAdapter);
        OnWheelScrollListener listener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The day wheel starts at 0, so its index is the day itself: week index 19 and day
                // index 2 give "39周2天".
                backDate.BackDateStr((week.getCurrentItem() + MIN_WEEK) + "周" + day.getCurrentItem() + "天");
            }
        };
        for (WheelView wheel : new WheelView[]{week, day}) {
            wheel.addScrollingListener(listener);
            // Width 0 with weight 1 splits the row evenly between the two wheels.
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return layout;
    }
}
