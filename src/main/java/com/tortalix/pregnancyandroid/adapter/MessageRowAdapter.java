/*
 * Shared row for the local notification lists. Subclasses supply each item's date, title and
 * summary, and how to mark it read. getView groups rows by day and shows the date header only on a
 * day's first row. It marks every item read as it draws it.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;

import java.util.List;

/**
 * 本地通知列表的公共行：按天显示日期头、标题和摘要，显示即标记已读
 */
public abstract class MessageRowAdapter<T> extends BaseAdapter<T> {

    public MessageRowAdapter(Context ctx, List<T> list) {
        super(ctx, list);
    }

    protected abstract String date(T item);

    protected abstract String title(T item);

    protected abstract String content(T item);

    /**
     * 标记已读并保存
     */
    protected abstract void read(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row layout is inflated only when there is no recycled view to reuse.
        if (convertView == null)
            convertView = View.inflate(ctx, R.layout.item_inquiry_message, null);
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        T item = getItem(position);
        // The day is the date's first ten characters, so a 16-character date-time is cut to 10.
        // Shorter strings are kept whole, and a null date gives an empty header.
        String day = day(item);
        tvDate.setText(day);
        // 同一天的第二条起不再显示日期
        tvDate.setVisibility(position > 0 && day.equals(day(getItem(position - 1))) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_doctor_name)).setText(title(item));
        ((TextView) convertView.findViewById(R.id.tv_team_name)).setText("");
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(content(item));
        // This runs on every draw, including redraws of recycled rows, so read() may be called
        // many times for the same item.
        read(item);
        return convertView;
    }

    private String day(T item) {
        String d = date(item);
        return d == null ? "" : d.length() > 10 ? d.substring(0, 10) : d;
    }
}
