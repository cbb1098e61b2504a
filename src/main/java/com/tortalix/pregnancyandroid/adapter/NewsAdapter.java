/*
 * Fills article rows from HomeMenu items with a rounded thumbnail, a title and a summary, plus a
 * bottom divider that is hidden on the last row. Rows are recycled through a ViewHolder stored in
 * the view tag, so every field is set again on each bind.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.HomeMenu;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class NewsAdapter extends BaseAdapter<HomeMenu> {
    public NewsAdapter(Context ctx, List<HomeMenu> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMenu item = getItem(position);
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // Images are scaled and cropped to 150×114, then their corners are rounded with radius
            // 10 and no margin.
            Picasso.with(ctx).load(item.getImageUrl()).resize(150, 114).centerCrop()
                    .transform(new RoundedCornersTransformation(10,0))
                    .into(holder.ivLeft);
        } else {
            // Cancelling matters on a recycled row: a load still pending for the previous item
            // would otherwise paint its image here.
            Picasso.with(ctx).cancelRequest(holder.ivLeft);
            holder.ivLeft.setImageDrawable(null);
        }
        // A null or empty value becomes an empty string, which clears what a recycled row showed.
        holder.tvTitle.setText(TextUtils.isEmpty(item.getTitle())?"":item.getTitle());
        holder.tvSubtitle.setText(TextUtils.isEmpty(item.getSummary())?"":item.getSummary());
        // With five items, only position 4 hides the divider; VISIBLE must be restored in the else
        // branch because a recycled last row arrives hidden.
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
        @InjectView(R.id.rl_right)
        RelativeLayout rlRight;
        @InjectView(R.id.v_bottom_line)
        View vBottomLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
