/*
 * Binds CommunityHead diary rows with the first preview photo, the content text and the date part
 * of the creation time. Tapping a row opens DiaryDetailActivity with its head passed as the
 * "communityHead" extra.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.DiaryDetailActivity;
import com.tortalix.pregnancyandroid.model.CommunityHead;

import java.util.List;

/**
 * 日记列表：首张预览图、内容、日期；点击打开日记详情（行布局同甜蜜时刻）
 */
public class DiaryAdapter extends BaseAdapter<CommunityHead> {

    public DiaryAdapter(Context ctx, List<CommunityHead> list) {
        super(ctx, list);
    }

    /**
     * 列表滚动时调用；行没有展开状态，无需收起
     */
    public void close() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(ctx, R.layout.item_mc_moment, null);
        final CommunityHead head = getItem(position);
        ImageView ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
        // Cancels any pending load for a recycled image view first, so an earlier row's photo
        // cannot arrive here after this row is bound.
        Picasso.with(ctx).cancelRequest(ivLeft);
        // photoPreviews is comma-separated and only the first entry is loaded, so "a.jpg,b.jpg"
        // shows a.jpg.
        if (!TextUtils.isEmpty(head.getPhotoPreviews()))
            Picasso.with(ctx).load(head.getPhotoPreviews().split(",")[0]).placeholder(R.color.bg_gray).error(R.drawable.moment_default1).into(ivLeft);
        else
            ivLeft.setImageResource(R.drawable.moment_default1);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(head.getContent()) ? "" : head.getContent());
        String date = head.getCreateDate();
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(TextUtils.isEmpty(date) ? "" : date.length() > 10 ? date.substring(0, 10) : date);
        // The listener is set again on every bind, so a recycled row opens the head it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, DiaryDetailActivity.class).putExtra("communityHead", head));
            }
        });
        return convertView;
    }
}
