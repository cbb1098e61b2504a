package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.Conversation;

import java.util.List;

/**
 * 消息中心会话列表：标题、最新摘要、接收日期（行布局同消息分类）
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
        ((ImageView) convertView.findViewById(R.id.iv)).setImageResource(R.drawable.menu_inquiry);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(c.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(c.getSummary());
        String date = c.getReceiveDate();
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(TextUtils.isEmpty(date) ? "" : date.length() > 10 ? date.substring(0, 10) : date);
        return convertView;
    }
}
