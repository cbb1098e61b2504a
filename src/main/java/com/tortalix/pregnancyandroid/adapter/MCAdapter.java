/*
 * Lists MCHead manuals with the template icon, the template name and the hospital. Tapping a row
 * opens MCActivity with the head passed as the "mcHead" extra.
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
import com.tortalix.pregnancyandroid.activity.MCActivity;
import com.tortalix.pregnancyandroid.model.MCHead;

import java.util.List;

/**
 * 管理手册列表：模板图标、名称、建册医院；点击打开手册
 */
public class MCAdapter extends BaseAdapter<MCHead> {

    public MCAdapter(Context ctx, List<MCHead> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = View.inflate(ctx, R.layout.item_mc_wiki, null);
        final MCHead mcHead = getItem(position);
        ImageView ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
        // A new Picasso load into the view replaces any earlier request for that view.
        if (!TextUtils.isEmpty(mcHead.getTemplateIconUrl()))
            Picasso.with(ctx).load(mcHead.getTemplateIconUrl()).placeholder(R.color.bg_gray).into(ivLeft);
        else {
            // With no icon URL, any pending load is cancelled first, so it cannot later replace
            // the default icon.
            Picasso.with(ctx).cancelRequest(ivLeft);
            ivLeft.setImageResource(R.drawable.health_card_information);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(mcHead.getTemplateName()) ? "母子健康手册" : mcHead.getTemplateName());
        ((TextView) convertView.findViewById(R.id.tv_subtitle)).setText(TextUtils.isEmpty(mcHead.getHospitalName()) ? "" : mcHead.getHospitalName());
        // The listener is set again on each bind, so a recycled row opens the head it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, MCActivity.class).putExtra("mcHead", mcHead));
            }
        });
        return convertView;
    }
}
