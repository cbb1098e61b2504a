/*
 * Binds MCAction rows with an icon, a title and a summary. ChildRecordGroupAdapter also calls it
 * to build rows one at a time.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.MCAction;

import java.util.List;

/**
 * 手册行动列表：图标、标题、摘要（行布局同手册知识）
 */
public class MCActionAdapter extends BaseAdapter<MCAction> {

    public MCActionAdapter(Context ctx, List<MCAction> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(ctx, R.layout.item_mc_wiki, null);
        MCAction action = getItem(position);
        ImageView ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
        // Cancels any pending load first, so a recycled row's old URL cannot overwrite the icon
        // chosen below.
        Picasso.with(ctx).cancelRequest(ivLeft);
        // Icons are chosen in this order: a non-empty URL first, then a local resource id, then a
        // gray fill.
        if (!TextUtils.isEmpty(action.getActionIconUrl()))
            Picasso.with(ctx).load(action.getActionIconUrl()).placeholder(R.color.bg_gray).into(ivLeft);
        else if (action.getActionIconResId() != null)
            ivLeft.setImageResource(action.getActionIconResId());
        else
            ivLeft.setImageResource(R.color.bg_gray);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(action.getActionTitle()) ? "" : action.getActionTitle());
        ((TextView) convertView.findViewById(R.id.tv_subtitle)).setText(TextUtils.isEmpty(action.getActionSummary()) ? "" : action.getActionSummary());
        return convertView;
    }
}
