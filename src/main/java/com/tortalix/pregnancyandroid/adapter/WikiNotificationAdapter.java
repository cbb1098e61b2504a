/*
 * Renders wiki notifications as rows with a preview image, a title and a date header. Each
 * notification is marked read when its row is bound. The date shows only on the first row of each
 * run of same-day items, found by comparing each item with the one before it. Binding also calls
 * save on the item, so getView persists the read flag for every row it shows.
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
import com.tortalix.pregnancyandroid.model.WikiNotification;

import java.util.List;

public class WikiNotificationAdapter extends BaseAdapter<WikiNotification> {

    public WikiNotificationAdapter(Context ctx, List<WikiNotification> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_advertisement_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WikiNotification wn = getItem(position);
        // A non-empty preview URL is loaded through Picasso. linkpic shows while loading and on
        // error, and the image is resized to 200 by 200 only when the source is larger.
        if (!TextUtils.isEmpty(wn.getImagePreview())) {
            Picasso.with(ctx).load(wn.getImagePreview()).placeholder(R.drawable.linkpic).error(R.drawable.linkpic)
                   .resize(200, 200).onlyScaleDown().into(holder.ivLeft);
        } else {
            // Cancels any load still pending for this recycled ImageView, so an earlier item's
            // image cannot replace the placeholder later.
            Picasso.with(ctx).cancelRequest(holder.ivLeft);
            holder.ivLeft.setImageResource(R.drawable.linkpic);
        }
        holder.tvDate.setText(wn.getReceiveDate().substring(0, 10));
        // Compares the day part, the first ten characters, of this item and the previous one. For
        // example, if items 0 and 1 share a day, row 0 shows the date and row 1 hides it. Only
        // neighbours are compared, so same-day items split by another day each show the date.
        if (position > 0
            && wn.getReceiveDate().substring(0, 10).equals(getItem(position - 1).getReceiveDate().substring(0, 10))) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(wn.getTitle());
        // Runs on every bind, including repeat binds while scrolling, so save is called again for
        // items already read.
        wn.setRead(true);
        wn.save();
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.iv_left)
        ImageView ivLeft;
        @InjectView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
