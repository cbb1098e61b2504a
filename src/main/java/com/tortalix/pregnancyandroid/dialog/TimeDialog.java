/*
 * Combines a DatePicker and a 24-hour TimePicker preset from a yyyy-MM-dd HH:mm:ss string. On
 * confirm it passes the picked moment, in that format, to the callback. Confirm always closes the
 * dialog.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框，初值与结果均为yyyy-MM-dd HH:mm:ss
 */
public class TimeDialog extends ConfirmDialog {

    public interface TimeDialogValue {
        void findTimeDialogValue(String date);
    }

    private String time;
    private TimeDialogValue value;
    private DatePicker dp;
    private TimePicker tp;

    public TimeDialog(Context context, String time, TimeDialogValue value) {
        super(context);
        this.time = time;
        this.value = value;
    }

    @Override
    protected View content() {
        Calendar c = Calendar.getInstance();
        try {
            // Seconds in the input are parsed but cannot be shown or kept, since neither picker
            // holds them.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            // 无初值或格式不符时取当前时间
        }
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        dp = new DatePicker(context);
        // Hides the DatePicker's calendar view, leaving its date fields above the time picker.
        dp.setCalendarViewShown(false);
        dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tp = new TimePicker(context);
        // 24-hour mode keeps hours in 0–23, in line with the HH field read and written here.
        tp.setIs24HourView(true);
        tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(c.get(Calendar.MINUTE));
        ll.addView(dp);
        ll.addView(tp);
        return ll;
    }

    @Override
    protected boolean onConfirm() {
        // Seconds are always written as 00, and the 0-based month gets +1; e.g. hour 9 and minute
        // 5 give 09:05:00.
        if (value != null)
            value.findTimeDialogValue(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00", dp.getYear(), dp.getMonth() + 1,
                    dp.getDayOfMonth(), tp.getCurrentHour(), tp.getCurrentMinute()));
        return true;
    }
}
