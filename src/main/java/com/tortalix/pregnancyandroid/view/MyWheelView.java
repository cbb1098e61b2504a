/*
 * Builds a date picker from the layout's year, month and day wheels, sets it to today and reports
 * the picked date through CallBack. getView must run first, because it fills the wheel fields that
 * the shared scroll listener and getDate read. Whenever any wheel stops, the day wheel is rebuilt
 * for the chosen year and month and the date is reported again. The callback therefore gets one
 * call on opening and one per stop.
 */
package com.tortalix.pregnancyandroid.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.wheelview.OnWheelScrollListener;
import com.tortalix.wheelview.WheelView;
import com.tortalix.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels; the picked date goes to the callback when it opens on today and
 * each time a wheel stops.
 */
public class MyWheelView {
    private WheelView year;
    private WheelView month;
    private WheelView day;

    public interface CallBack {
        public void onScrollFinished(Date date);
    }

    private Context context;
    private CallBack callBack;

    public MyWheelView(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public View getView() {
        Calendar c = Calendar.getInstance();
        View view = LayoutInflater.from(context).inflate(R.layout.wheel_date_picker, null);
        year = (WheelView) view.findViewById(R.id.year);
        // Index i stands for year 1950 + i, so the current year Y sits at index Y - 1950; the
        // listener and getDate undo the same offset.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context, 1950, c.get(Calendar.YEAR) + 50);
        yearAdapter.setLabel("年");
        year.setViewAdapter(yearAdapter);
        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1, 12, "%02d");
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        day = (WheelView) view.findViewById(R.id.day);
        view.findViewById(R.id.time).setVisibility(View.GONE);
        view.findViewById(R.id.min1).setVisibility(View.GONE);
        for (WheelView wheel : new WheelView[]{year, month, day}) {
            wheel.setCyclic(true);
            wheel.setVisibleItems(7);
            wheel.addScrollingListener(onWheelScrollListener);
        }
        year.setCurrentItem(c.get(Calendar.YEAR) - 1950);
        // Calendar months count from 0, which matches the wheel index of the values 1 to 12;
        // initWheelDay wants 1 to 12, hence the + 1 below.
        month.setCurrentItem(c.get(Calendar.MONTH));
        initWheelDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        day.setCurrentItem(c.get(Calendar.DATE) - 1);
        callBack.onScrollFinished(getDate());
        return view;
    }

    OnWheelScrollListener onWheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            initWheelDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            callBack.onScrollFinished(getDate());
        }
    };

    private void initWheelDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set so the calendar cannot roll over: keeping today's day, say 31, with
        // February would carry it into March and give March's length.
        calendar.set(year, month - 1, 1);
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
        adapter.setLabel("日");
        day.setViewAdapter(adapter);
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields are set; the time of day stays the current one.
        calendar.set(year.getCurrentItem() + 1950, month.getCurrentItem(), day.getCurrentItem() + 1);
        return calendar.getTime();
    }
}
