/*
 * Fills plan rows from HomeMenu items with an image, a title, a summary and a bottom divider that
 * is hidden on the last row. Recycled rows are reused through a ViewHolder kept in the view tag.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.HomeMenu;

import java.util.List;

public class PlanAdapter extends BaseAdapter<HomeMenu> {
    public PlanAdapter(Context ctx, List<HomeMenu> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_plan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMenu item = getItem(position);
        // Unlike NewsAdapter, the image loads without resize, crop or rounding.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Picasso.with(ctx).load(item.getImageUrl()).into(holder.ivLeft);
        } else {
            // Cancelling stops a pending load for the row's previous item from landing on this row
            // before the image is cleared.
            Picasso.with(ctx).cancelRequest(holder.ivLeft);
            holder.ivLeft.setImageDrawable(null);
        }
        holder.tvTitle.setText(item.getTitle());
        // Every hyphen becomes a dot, so a-b-c shows as a.b.c; unlike in NewsAdapter, summary must
        // not be null here.
        holder.tvSubtitle.setText(item.getSummary().replace("-", "."));
        // Only the last position hides the divider, and the else branch restores it on recycled
        // rows.
        if(position==list.size()-1){
            holder.vBottomLine.setVisibility(View.GONE);
        }else{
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
        @InjectView(R.id.tb)
        Button tb;
        @InjectView(R.id.v_bottom_line)
        View vBottomLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
