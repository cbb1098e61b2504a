/*
 * Builds home-menu grid cells in code, each with a 40dp square icon above a centred title. The
 * icon is loaded by Picasso from the HomeMenu image URL.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.HomeMenu;

import java.util.List;

/**
 * 首页功能宫格：图标在上、标题在下
 */
public class IconAdapter extends BaseAdapter<HomeMenu> {

    public IconAdapter(Context ctx, List<HomeMenu> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; the layout is built only once, so child 0 is
        // always the icon and child 1 is the title.
        LinearLayout ll = (LinearLayout) convertView;
        if (ll == null) {
            ll = new LinearLayout(ctx);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            ll.setPadding(0, 20, 0, 20);
            // Converts 40dp to pixels; at density 3.0 the icon is 120 pixels square.
            int size = (int) (ctx.getResources().getDisplayMetrics().density * 40);
            ll.addView(new ImageView(ctx), new LinearLayout.LayoutParams(size, size));
            TextView tv = new TextView(ctx);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(ctx.getResources().getColor(R.color.text_black));
            ll.addView(tv);
        }
        HomeMenu item = getItem(position);
        ImageView iv = (ImageView) ll.getChildAt(0);
        if (!TextUtils.isEmpty(item.getImageUrl()))
            Picasso.with(ctx).load(item.getImageUrl()).placeholder(R.color.bg_gray).into(iv);
        else {
            Picasso.with(ctx).cancelRequest(iv);
            iv.setImageResource(R.color.bg_gray);
        }
        ((TextView) ll.getChildAt(1)).setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        return ll;
    }
}
