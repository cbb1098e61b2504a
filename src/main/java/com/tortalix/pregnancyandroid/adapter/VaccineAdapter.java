/*
 * Renders vaccination plan entries as rows with the vaccine name, a status icon, a date line and a
 * divider. Each PlanBody carries its vaccine as JSON, which is parsed into a Vaccine on every
 * bind. The row state comes from the execute and invalid dates. A done vaccine shows its execute
 * date with a tick, an overdue one shows a not-vaccinated text with a cross, and a pending one
 * shows its planned date with no icon.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.model.Vaccine;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import java.util.Date;
import java.util.List;

public class VaccineAdapter extends BaseAdapter<PlanBody> {

    public VaccineAdapter(Context ctx, List<PlanBody> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_vaccine, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlanBody planBody = getItem(position);
        // The JSON is parsed again each time a row is bound, and only the vaccine name is read
        // from it.
        Vaccine vaccine = JSON.parseObject(planBody.getOriginJson(), Vaccine.class);

        holder.tvTitle.setText(vaccine.getVaccineName());
        // A non-empty execute date marks the vaccine as done. Its first ten characters are kept
        // and dashes become dots, so yyyy-MM-dd is shown as yyyy.MM.dd.
        if (!TextUtils.isEmpty(planBody.getExcuteDate())) {
            holder.tvDate.setText(
                    "接种时间  " + planBody.getExcuteDate().substring(0, 10).replaceAll("-", "."));
            Picasso.with(ctx).load(R.drawable.tick).into(holder.ivLeft);
            holder.ivLeft.setVisibility(View.VISIBLE);
        } else {
            // 判断是否过期
            if (MyTimeUtil
                    .strToDate(MyTimeUtil.yyyy_MM_dd_HH_mm_ss,
                            planBody.getInvalidDate()).before(new Date())) {
                // Reached when the invalid date, parsed with MyTimeUtil's yyyy_MM_dd_HH_mm_ss
                // pattern, lies before the current time.
                holder.tvDate.setText("疫苗未接种");
                Picasso.with(ctx).load(R.drawable.cross).into(holder.ivLeft);
                holder.ivLeft.setVisibility(View.VISIBLE);
            } else {
                // Still within its window, so the planned date is shown in the same dotted form.
                holder.tvDate.setText(
                        "预计时间  " + planBody.getPlanDate().substring(0, 10).replaceAll("-", "."));
                // GONE must be set here because a recycled row may still show the tick or cross of
                // another item. The VISIBLE calls in the other branches undo this for the same
                // reason.
                holder.ivLeft.setVisibility(View.GONE);
            }
        }

        // Only the last row hides its divider. The else branch restores it on recycled rows that
        // were last before.
        if (position == list.size() - 1) {
            holder.vBottomLine.setVisibility(View.GONE);
        } else {
            holder.vBottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_left)
        ImageView ivLeft;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_subtitle)
        TextView tvSubtitle;
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.v_bottom_line)
        View vBottomLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
