/*
 * Shows image URLs as full-width rows, each loaded by Picasso with a shared placeholder and error
 * image.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;

import java.util.List;

/**
 * 日记详情中的大图列表，每行一张整宽图片
 */
public class BigImageAdapter extends BaseAdapter<String> {

    public BigImageAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(ctx);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            // Lets the row height follow the image's aspect ratio under the wrap-content height.
            iv.setAdjustViewBounds(true);
            iv.setPadding(0, 10, 0, 10);
        }
        // resize(720, 0) with onlyScaleDown keeps the aspect ratio and shrinks only images wider
        // than 720 pixels: a 1440-wide image loads at 720, while a 600-wide one stays at 600.
        Picasso.with(ctx).load(getItem(position)).placeholder(R.drawable.linkpic).error(R.drawable.linkpic).resize(720, 0).onlyScaleDown().into(iv);
        return iv;
    }
}
