/*
 * Vaccine plan grouped by age in months. Each group view is built as a vertical layout: a month
 * header, then one VaccineAdapter row per vaccine. Tapping a row opens VaccineDetailActivity for
 * that plan.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.VaccineDetailActivity;
import com.tortalix.pregnancyandroid.model.PlanBody;
import com.tortalix.pregnancyandroid.model.VaccineGroup;

import java.util.List;

/**
 * 疫苗计划按月龄分组：组头为月龄，组内每行一个疫苗，点击查看疫苗详情
 */
public class VaccineGroupAdapter extends BaseAdapter<VaccineGroup> {

    /**
     * Sent on as the childrenID extra to every detail screen opened from a row.
     */
    private int childrenID;

    public VaccineGroupAdapter(Context ctx, List<VaccineGroup> list, int childrenID) {
        super(ctx, list);
        this.childrenID = childrenID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VaccineGroup group = getItem(position);
        // convertView is never reused, so each call builds a new group view.
        LinearLayout ll = new LinearLayout(ctx);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView tvMonth = new TextView(ctx);
        tvMonth.setPadding(30, 20, 30, 10);
        tvMonth.setTextColor(ctx.getResources().getColor(R.color.text_pink));
        // A startMonth of 0 shows the birth label; for example, 6 shows "6月龄".
        tvMonth.setText(group.startMonth == 0 ? "出生" : group.startMonth + "月龄");
        ll.addView(tvMonth);
        // VaccineAdapter only draws the rows. Each row is requested with a null convertView, so no
        // two rows share a view.
        VaccineAdapter rows = new VaccineAdapter(ctx, group.list);
        for (int i = 0; i < group.list.size(); i++) {
            // A final copy for each row, so each listener opens its own row's plan.
            final PlanBody planBody = group.list.get(i);
            View row = rows.getView(i, null, ll);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.startActivity(new Intent(ctx, VaccineDetailActivity.class).putExtra("planBody", planBody)
                            .putExtra("childrenID", childrenID).putExtra("showIvRight", false));
                }
            });
            ll.addView(row);
        }
        return ll;
    }
}
