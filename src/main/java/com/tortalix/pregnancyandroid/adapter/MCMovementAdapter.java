/*
 * Shows each MCMovement as a row with the date, the time of day and a count label, all taken from
 * the record's start timestamp and total count. getView reuses a row only when its tag holds this
 * adapter's ViewHolder and otherwise inflates a new row. MyTimeUtil parses the start string with
 * the yyyy_MM_dd_HH_mm_ss pattern and formats it twice, once with the date pattern and once with
 * the time pattern.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCMovement;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import java.util.List;

/**
 * 胎动
 */
public class MCMovementAdapter extends BaseAdapter<MCMovement> {

    public MCMovementAdapter(Context ctx, List<MCMovement> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The extra tag checks make a reused view whose tag is missing or of another type get a
        // new row, because the cast below would fail on it.
        if (convertView == null||convertView.getTag()==null|| !(convertView.getTag()
                instanceof ViewHolder)) {
            convertView = View.inflate(ctx, R.layout.item_mc_movement, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MCMovement mcMovement = getItem(position);
        holder.tvDate.setText(MyTimeUtil.DateToStr(MyTimeUtil.yyyy_MM_dd,
                MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, mcMovement.getStartDate())));
        holder.tvTime.setText(MyTimeUtil.DateToStr(MyTimeUtil.HH_mm_ss,
                MyTimeUtil.strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss, mcMovement.getStartDate())));
        holder.tvCount.setText(String.format("胎动%d次", mcMovement.getTotalCount()));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
