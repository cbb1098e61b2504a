/*
 * Fills list rows for monitoring records with a status, the average heart rate, the gestational
 * week and day, and the monitoring date. The flag given to the constructor picks which status
 * wording getView uses. Rows are reused through a ViewHolder kept in each row's tag.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MonitorFH;

import java.util.List;

public class MonitorFHAdapter extends BaseAdapter<MonitorFH> {

    public static final int FLAG_LOCAL = 0;

    public static final int FLAG_CLOUDS = 1;

    /**
     * Only FLAG_LOCAL and FLAG_CLOUDS select a status branch in getView; any other value leaves
     * tvState as it was.
     */
    private int flag = FLAG_LOCAL;

    public MonitorFHAdapter(Context ctx, List<MonitorFH> list, int flag) {
        super(ctx, list);
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_monitor_fh, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MonitorFH fh = getItem(position);
        // Cloud status comes from the first non-empty field: a diagnose date gives 已判读 (pink),
        // else an inquiry id gives 待判读 (gray), else a file URL gives 待申请 (gray).
        if (flag == FLAG_CLOUDS) {
            if (!TextUtils.isEmpty(fh.getDiagnoseDate())) {
                holder.tvState.setText("已判读");
                holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_pink2));
            } else if (!TextUtils.isEmpty(fh.getLuckComeInquiryID())) {
                holder.tvState.setText("待判读");
                holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_gray2));
            } else if (!TextUtils.isEmpty(fh.getFileUrl())) {
                holder.tvState.setText("待申请");
                holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_gray2));
            } else {//本地有，云端没有，本应该出现在本地胎心监护列表
                holder.tvState.setText("");
            }
        } else if (flag == FLAG_LOCAL) {
            // A non-empty file URL marks the local record as synced, 已同步 in pink; otherwise it
            // shows 未同步 in gray.
            if (!TextUtils.isEmpty(fh.getFileUrl())) {
                holder.tvState.setText("已同步");
                holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_pink2));
            } else {
                holder.tvState.setText("未同步");
                holder.tvState.setTextColor(ctx.getResources().getColor(R.color.text_gray2));
            }
        }
        // Concatenating with an empty string hands setText a CharSequence, so a number is never
        // taken as a string resource id.
        holder.tvAvgRate.setText("" + fh.getAverageHeart());
        // For week 12 and day 3 this shows 孕12周+3.
        holder.tvWeek.setText(String.format("孕%d周+%d", fh.getWeek(), fh.getDay()));
        // Keeps the first ten characters; the date string must be non-null and at least ten
        // characters long, or substring throws.
        holder.tvMonitorDate.setText(fh.getMonitorDate().substring(0, 10));
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_state)
        TextView tvState;

        @InjectView(R.id.tv_avg_rate)
        TextView tvAvgRate;

        @InjectView(R.id.tv_week)
        TextView tvWeek;

        @InjectView(R.id.tv_monitor_date)
        TextView tvMonitorDate;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
