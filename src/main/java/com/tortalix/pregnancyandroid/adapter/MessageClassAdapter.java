/*
 * Shows MessageClass entries as conversation rows with an icon, class name, last message text,
 * date and an unread-count badge. getView reuses rows through a ViewHolder tag, loads the icon
 * with Picasso and uses MyTimeUtil to reformat lastDate from the full timestamp pattern to the
 * yy_MM_dd pattern. The badge is a BadgeView created on the first binding of a row that needs one
 * and kept in the icon view's tag, so a reused row keeps its badge and only shows or hides it.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MessageClass;
import com.tortalix.pregnancyandroid.util.MyTimeUtil;

import java.util.List;

public class MessageClassAdapter extends BaseAdapter<MessageClass> {
    public MessageClassAdapter(Context ctx, List<MessageClass> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_conversation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageClass item = getItem(position);
        Picasso.with(ctx).load(item.iconUrl).into(holder.iv);
        holder.tvTitle.setText(item.className);
        holder.tvContent.setText(item.lastText);
        if (item.unreadCount > 0) {
            BadgeView badgeView;
            // The icon's tag holds the badge; it stays null until an unread item first needs one
            // on this row.
            if (holder.iv.getTag() == null) {
                badgeView = new BadgeView(ctx, holder.iv);
                badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                badgeView.setBadgeMargin(0, 0);
                holder.iv.setTag(badgeView);
            }
            BadgeView badgeTag = (BadgeView) holder.iv.getTag();
            // The text is capped above 99: a count of 150 shows as "99+", and 42 shows as "42".
            badgeTag.setText(item.unreadCount > 99 ? "99+" : String.valueOf(item.unreadCount));
            badgeTag.show();
        } else {
            // A reused row may still show a badge from an earlier item, so it is hidden when this
            // item has no unread messages.
            if (holder.iv.getTag() != null) {
                BadgeView badgeTag = (BadgeView) holder.iv.getTag();
                badgeTag.hide();
            }
        }
        // lastDate is parsed with the yyyy_MM_dd_HH_mm_ss pattern and shown with the shorter
        // yy_MM_dd pattern.
        holder.tvDate.setText(MyTimeUtil.DateToStr(MyTimeUtil.yy_MM_dd, MyTimeUtil.strToDate
                (MyTimeUtil.yyyy_MM_dd_HH_mm_ss, item.lastDate)));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv)
        ImageView iv;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
