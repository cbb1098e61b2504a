/*
 * Binds message-center Conversation rows with a title, a summary and the date part of the receive
 * time. A badge on the icon counts unread notifications of the conversation's type for the same
 * gravidaID. The count is read from the database through the notification class that
 * MessageReceiver.NOTICES maps to the type.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.readystatesoftware.viewbadger.BadgeView;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.BaseNotification;
import com.tortalix.pregnancyandroid.model.Conversation;
import com.tortalix.pregnancyandroid.receiver.MessageReceiver;

import java.util.List;

/**
 * 消息中心会话列表：标题、最新摘要、接收日期，图标角标为该类型未读通知数（行布局同消息分类）
 */
public class ConversationAdapter extends BaseAdapter<Conversation> {

    public ConversationAdapter(Context ctx, List<Conversation> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(ctx, R.layout.item_conversation, null);
        Conversation c = getItem(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.menu_inquiry);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(c.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(c.getSummary());
        String date = c.getReceiveDate();
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(TextUtils.isEmpty(date) ? "" : date.length() > 10 ? date.substring(0, 10) : date);
        Class<? extends BaseNotification> notices = MessageReceiver.NOTICES.get(c.getType());
        // A type with no mapped class counts as zero unread; otherwise the query runs again on
        // every bind.
        int unread = notices == null ? 0 : new Select().from(notices).where("gravidaID=? and isRead=0", c.getGravidaID()).execute().size();
        // The badge is created once per icon and stored as the icon's tag, so recycled rows reuse
        // it instead of stacking new badges.
        if (iv.getTag() == null) {
            iv.setTag(new BadgeView(ctx, iv));
        }
        BadgeView badge = (BadgeView) iv.getTag();
        // Counts above 99 show as "99+", and a count of zero hides the badge.
        badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
        badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
