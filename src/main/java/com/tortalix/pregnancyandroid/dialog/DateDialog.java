/*
 * Shows a DatePicker preset from a yyyy-MM-dd string. On confirm it hands the chosen date back in
 * the same format to a callback, whose result decides whether the dialog closes.
 */
package com.tortalix.pregnancyandroid.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框，初值与结果均为yyyy-MM-dd
 */
public class DateDialog extends ConfirmDialog {

    public interface DateDialogValue {
        /**
         * @return true 接受该日期并关闭
         */
        boolean findDateDialogValue(String value);
    }

    private String date;
    private DateDialogValue value;
    private DatePicker dp;

    public DateDialog(Context context, String date, DateDialogValue value) {
        super(context);
        this.date = date;
        this.value = value;
    }

    @Override
    protected View content() {
        dp = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            // 无初值或格式不符时从今天开始
        }
        dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return dp;
    }

    @Override
    protected boolean onConfirm() {
        // Picker months count from 0, hence the +1; e.g. month index 2 is written as 03.
        // Zero-padding keeps the string parseable by the same pattern used in content().
        String s = String.format(Locale.CHINA, "%04d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
        // Without a callback, any date is accepted and the dialog closes.
        return value == null || value.findDateDialogValue(s);
    }
}
