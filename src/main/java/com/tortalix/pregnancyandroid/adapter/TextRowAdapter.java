/*
 * Base of the single-line selection lists. Subclasses give each item's text, and getView puts it
 * into the item_organization layout through OrganizationAdapter's ViewHolder.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tortalix.pregnancyandroid.R;

import java.util.List;

/**
 * 单行文字列表（地区、医院、板块等选择页），行布局同机构列表
 */
public abstract class TextRowAdapter<T> extends BaseAdapter<T> {

    public TextRowAdapter(Context ctx, List<T> list) {
        super(ctx, list);
    }

    protected abstract String text(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationAdapter.ViewHolder holder;
        // A new row is inflated only when none can be recycled. The holder kept on its tag saves
        // looking up the TextView again.
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_organization, null);
            holder = new OrganizationAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrganizationAdapter.ViewHolder) convertView.getTag();
        }
        holder.tvOrgName.setText(text(getItem(position)));
        return convertView;
    }
}
