/*
 * Fills advertisement notification rows in a list: each row shows a preview image, a date header
 * and a title. Rows are recycled through a ViewHolder kept in the view's tag, so each getView call
 * must set every view's state again rather than rely on what a previous item left. Showing a row
 * also marks its notification as read and saves it.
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
import com.tortalix.pregnancyandroid.model.AdvertisementNotification;

import java.util.List;

public class AdvertisementNotificationAdapter extends BaseAdapter<AdvertisementNotification> {
    public AdvertisementNotificationAdapter(Context ctx, List<AdvertisementNotification> list) {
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
        AdvertisementNotification advertisementNotification = getItem(position);
        // With no preview URL, any pending Picasso load for this recycled ImageView is cancelled
        // first, so an image still loading for an earlier item cannot overwrite the placeholder.
        if (!TextUtils.isEmpty(advertisementNotification.getImagePreview())) {
            Picasso.with(ctx).load(advertisementNotification.getImagePreview()).placeholder(R.drawable.linkpic).error(R.drawable.linkpic).resize(200, 200).onlyScaleDown().
                    into(holder.ivLeft);
        } else {
            Picasso.with(ctx).cancelRequest(holder.ivLeft);
            holder.ivLeft.setImageResource(R.drawable.linkpic);
        }
        // substring(0, 10) requires every receive date to have at least ten characters; shorter
        // strings throw.
        holder.tvDate.setText(advertisementNotification.getReceiveDate().substring(0, 10));
        // The header is shown only on the first item of each day. If items 3 and 4 share the same
        // first ten characters, item 4 hides its header and item 3 keeps its own. Item 0 always
        // shows its header because there is no previous item.
        if (position > 0 && advertisementNotification.getReceiveDate().substring(0, 10).equals(getItem(position - 1).getReceiveDate().substring(0, 10))) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(advertisementNotification.getTitle());
        // Marking as read is a side effect of rendering, so every row the list draws is saved as
        // read, and save runs again each time that row is redrawn.
        advertisementNotification.setRead(true);
        advertisementNotification.save();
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
