/*
 * Shows a list of MonitorBP readings, one recycled row each. Each row's holder is kept as the
 * view's tag, and each bind writes the date, the pressure pair and the pulse.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MonitorBP;

import java.util.List;

public class MonitorBPAdapter extends BaseAdapter<MonitorBP> {


    public MonitorBPAdapter(Context ctx, List<MonitorBP> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Rows use the item_walk layout, whose ids the holder's fields are bound to.
            convertView = View.inflate(ctx, R.layout.item_walk, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MonitorBP bp = getItem(position);
        holder.tvDate.setText(bp.getCreateDate());
        // Shows the hp value first, for example lp 80 and hp 120 give "120/80".
        holder.tvData.setText(bp.getHpValue() + "/" + bp.getLpValue());
        // Both pulse views are set visible on every bind, so the pulse and its unit show whatever
        // the layout's default is.
        holder.tvMaibo.setVisibility(View.VISIBLE);
        holder.tvMbunit.setVisibility(View.VISIBLE);
        // Prefixing an empty string converts the pulse to its text form for the TextView.
        holder.tvMaibo.setText("" + bp.getPulse());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_data)
        TextView tvData;
        @InjectView(R.id.tv_unit)
        TextView tvUnit;
        @InjectView(R.id.tv_maibo)
        TextView tvMaibo;
        @InjectView(R.id.tv_mbunit)
        TextView tvMbunit;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
