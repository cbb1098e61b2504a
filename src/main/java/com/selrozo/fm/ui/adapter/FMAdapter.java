package com.selrozo.fm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrozo.fm.api.entity.FM;
import com.selrozo.fm.ui.activity.FetalHeartPlaybackActivity;

import java.util.List;

/**
 * Rows of the local monitoring records; a tap opens the record's playback.
 */
public class FMAdapter extends BaseAdapter {
    private final Context ctx;
    private final List<FM> list;

    public FMAdapter(Context ctx, List<FM> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FM getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(ctx, android.R.layout.simple_list_item_2, null);
        }
        final FM fm = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(fm.monitorDate);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(String.format("时长%d秒  平均胎心%d  胎动%d次",
                fm.duration == null ? 0 : fm.duration, fm.averageHeart == null ? 0 : fm.averageHeart, fm.totalMove == null ? 0 : fm.totalMove));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, FetalHeartPlaybackActivity.class).putExtra("fm", fm));
            }
        });
        return convertView;
    }
}
