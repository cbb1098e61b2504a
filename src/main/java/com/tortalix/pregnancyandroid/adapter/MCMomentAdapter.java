/*
 * Shows MCMoment items as list rows with an image, a title and a date, reusing each row view
 * through a ViewHolder kept in its tag. getView inflates the row layout only when no view is
 * passed in for reuse. It then loads the first preview URL with Picasso or falls back to one of
 * five local drawables, and puts empty strings in the text fields when values are missing.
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

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCMoment;

import java.util.List;

public class MCMomentAdapter extends BaseAdapter<MCMoment> {
    /**
     * Fallback images picked by position modulo the array length; with five entries, position 7
     * gets index 2.
     */
    private int[] resId = new int[]{R.drawable.moment_default1, R.drawable.moment_default2, R.drawable.moment_default3, R.drawable.moment_default4, R.drawable.moment_default5};

    public MCMomentAdapter(Context ctx, List<MCMoment> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row already carries its holder in its tag, so only a new row needs inflating
        // and injecting.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_mc_moment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MCMoment item = getItem(position);
        // default images repeat when there are more items than defaults
        int defaultRes = resId[position % resId.length];
        // Preview may hold several comma-separated URLs and only the first is loaded, with a gray
        // placeholder while loading and this position's default image if the load fails.
        if (!TextUtils.isEmpty(item.getPreview())) {
            Picasso.with(ctx).load(item.getPreview().split(",")[0]).placeholder(R.color.bg_gray).error(defaultRes).into(holder.ivLeft);
        } else {
            Picasso.with(ctx).load(defaultRes).into(holder.ivLeft);
        }
        holder.tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // Keeps the first ten characters of the occurrence date, so any non-empty value must be at
        // least ten characters long for substring(0, 10).
        holder.tvDate.setText(TextUtils.isEmpty(item.getOccurtDate()) ? "" :
                item.getOccurtDate().substring(0, 10));
        return convertView;
    }

    /**
     * Holds the row's three views, bound by ButterKnife.inject from the inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_left)
        ImageView ivLeft;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
