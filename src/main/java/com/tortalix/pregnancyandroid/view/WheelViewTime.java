/*
 * Builds a date-and-time picker from five wheels (year, month, day, hour, minute) and reports the
 * chosen moment through CallBack. getView must run first, since it creates the wheels that the
 * scroll listener and setSelectedDate read. When a wheel stops scrolling, the listener rebuilds
 * the day wheel for the chosen month and assembles a Date. If that Date falls outside the optional
 * begin/end range, the wheels snap back to the nearest bound and that bound is reported.
 */
package com.tortalix.pregnancyandroid.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;
import com.tortalix.wheelview.OnWheelScrollListener;
import com.tortalix.wheelview.WheelView;
import com.tortalix.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class WheelViewTime {
    /**
     * These fields are assigned only inside getDataPick, so they are null until getView has run.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour; // 时
    private WheelView min; // 分

    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private Button btn_neg;
    private Button btn_pos;
    private LinearLayout txt_msg;

    public interface CallBack {
        public void onScrollFinished(Date date);
    }

    private Context context;
    private CallBack callBack;
    /**
     * Holds the construction time unless a non-null date is passed in.
     */
    private Date selected = new Date(); // 默认时间选项
    /**
     * Either bound may be null, and then no clamping is done on that side.
     */
    private Date begin; // 时间选择控件 开始时间
    private Date end; // 时间选择控件 结束时间

    public WheelViewTime(Context context, CallBack callBack) {
        this(context, callBack, null);
    }

    public WheelViewTime(Context context, CallBack callBack, Date selected) {
        this(context, callBack, selected, null, null);
    }

    /**
     * begin goes through MyTimeUtil.dayStart, and end goes through setHMS so that it covers its
     * own day up to 23:59:59.
     */
    public WheelViewTime(Context context, CallBack callBack, Date selected, Date begin, Date end) {
        this.context = context;
        this.callBack = callBack;
        if (selected != null) {
            this.selected = selected;
        }
        if (begin != null) {
            this.begin = new Date(MyTimeUtil.dayStart(begin));
        }
        if (end != null) {
            this.end = setHMS(end);
        }
    }

    /**
     * Changes only the hour, minute and second; for example, 10:15:30 on a day becomes 23:59:59 on
     * the same day.
     */
    private Date setHMS(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTime();
    }

    /**
     * Puts the picker into the txt_msg container and hides the title and both buttons, so changes
     * reach the caller only through the scroll listener.
     */
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_date, null);
        txt_msg = (LinearLayout) view.findViewById(R.id.txt_msg);
        txt_msg.addView(getDataPick());
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);

        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private View getDataPick() {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        View view = LayoutInflater.from(context).inflate(R.layout.wheel_date_picker, null);
        year = (WheelView) view.findViewById(R.id.year);
        // Item i stands for year 1950 + i, the same offset the listener and setSelectedDate use;
        // for example, 2024 is item 74.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, 1950, curYear + 50);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
        year.addScrollingListener(onWheelScrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);

        month.setCyclic(true);
        month.addScrollingListener(onWheelScrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel needs an adapter before setSelectedDate positions it, so it is sized from
        // the year and month items the wheels hold at this point.
        initWheelDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
        day.setCyclic(true);
        day.addScrollingListener(onWheelScrollListener);

        hour = (WheelView) view.findViewById(R.id.time); // 时
        hour.setVisibility(View.VISIBLE);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(context, 0, 23, "%02d");
        numericWheelAdapter3.setLabel("时");
        hour.setViewAdapter(numericWheelAdapter3);
        hour.setCyclic(true);
        hour.addScrollingListener(onWheelScrollListener);

        min = (WheelView) view.findViewById(R.id.min1); // 分
        min.setVisibility(View.VISIBLE);
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(context, 0, 59, "%02d");
        numericWheelAdapter4.setLabel("分");
        min.setViewAdapter(numericWheelAdapter4);
        min.setCyclic(true);
        min.addScrollingListener(onWheelScrollListener);

        // 设置默认时间
        setSelectedDate(selected);

        // 设置可见条目数量
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        hour.setVisibleItems(7);
        min.setVisibleItems(7);
        return view;
    }

    OnWheelScrollListener onWheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + 1950;// 年
            int n_month = month.getCurrentItem() + 1;// 月

            // Rebuilds the day adapter before reading the day, so its length matches the chosen
            // month: 29 items for February 2024, 28 for February 2023.
            initWheelDay(n_year, n_month);
            int n_day = day.getCurrentItem() + 1;
            int n_hour = hour.getCurrentItem();// 时
            int n_min = min.getCurrentItem(); // 分

            // getInstance starts at the current time, so the seconds and milliseconds of the
            // result come from now, not from the wheels.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, n_year);
            calendar.set(Calendar.MONTH, n_month - 1);
            calendar.set(Calendar.DATE, n_day);
            calendar.set(Calendar.HOUR_OF_DAY, n_hour);
            calendar.set(Calendar.MINUTE, n_min);
            Date date = calendar.getTime();
            // A date outside the range is replaced by the nearest bound, which setSelectedDate
            // then reports; a date inside the range is reported as scrolled.
            if (begin != null && date.getTime() < begin.getTime()) {
                setSelectedDate(begin);
            } else if (end != null && date.getTime() > end.getTime()) {
                setSelectedDate(end);
            } else {
                callBack.onScrollFinished(date);
            }
        }
    };

    private void initWheelDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before year and month so that the current day cannot push the month
        // forward; on 31 January, setting February alone would roll into March and give 31 days.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        NumericWheelAdapter instance = new NumericWheelAdapter(context, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
        instance.setLabel("日");
        day.setViewAdapter(instance);
    }

    /**
     * 日期滑轮设置日期
     */
    private void setSelectedDate(Date date) {
        // Uses the listener's offsets in reverse: year minus 1950, zero-based month unchanged, day
        // minus 1, and hour and minute unchanged. It also fires the callback, so building the view
        // reports the default date once.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year.setCurrentItem(calendar.get(Calendar.YEAR) - 1950);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        day.setCurrentItem(calendar.get(Calendar.DATE) - 1);
        hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        min.setCurrentItem(calendar.get(Calendar.MINUTE));
        callBack.onScrollFinished(date);
    }
}
