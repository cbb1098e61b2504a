/*
 * Shows up to maxCount preview images in a grid. Tapping a cell opens ImgPagerActivity with the
 * full photos list and the tapped position, so the previews and the photos must be in the same
 * order.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.activity.ImgPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片预览网格：最多显示maxCount张预览图，点击打开全屏大图（原图列表）
 */
public class ImagePreviewAdapter extends BaseAdapter<String> {

    private ArrayList<String> photos;
    /**
     * Upper limit on the number of cells; any previews beyond it are not shown.
     */
    private int maxCount;

    public ImagePreviewAdapter(Context ctx, List<String> previews, ArrayList<String> photos, int maxCount) {
        super(ctx, previews);
        this.photos = photos;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With 12 previews and a maxCount of 9, nine cells show; with 4 previews, four cells show.
        return Math.min(list.size(), maxCount);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(ctx);
            // Cells are 100dp tall; at density 2.0 that is 200 pixels.
            int size = (int) (ctx.getResources().getDisplayMetrics().density * 100);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setPadding(4, 4, 4, 4);
        }
        Picasso.with(ctx).load(getItem(position)).placeholder(R.color.bg_gray).error(R.drawable.linkpic).into(iv);
        // The listener is set again on each bind, so a recycled cell opens at the position it now
        // shows.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, ImgPagerActivity.class).putStringArrayListExtra("list", photos)
                        .putExtra("position", position));
            }
        });
        return iv;
    }
}
