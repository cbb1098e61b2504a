/*
 * Shows the picked-image grid of a publish page. Type 0 items load from their local file path, and
 * type 1 items show the add tile.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.ImageAdd;

import java.io.File;
import java.util.List;

/**
 * 发布页图片网格：type 0为已选图片（本地路径），type 1为末尾的添加格
 */
public class ImageAddAdapter extends BaseAdapter<ImageAdd> {

    public ImageAddAdapter(Context ctx, List<ImageAdd> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(ctx);
            // Cells are 80dp tall and fill the column width; at density 2.0 that is 160 pixels.
            int size = (int) (ctx.getResources().getDisplayMetrics().density * 80);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageAdd ia = getItem(position);
        // The add tile cancels any file load still pending for the recycled view, so that load
        // does not overwrite it.
        if (ia.type == 1) {
            Picasso.with(ctx).cancelRequest(iv);
            iv.setImageResource(R.drawable.add_public);
        } else
            Picasso.with(ctx).load(new File(ia.path)).resize(200, 200).centerCrop().placeholder(R.color.bg_gray).into(iv);
        return iv;
    }
}
