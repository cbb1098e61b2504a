/*
 * Lists WphDzxx items, showing each item's getJdmc value as the row text.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.WphDzxx;

import java.util.List;

public class StreetAdapter extends BaseAdapter<WphDzxx> {
    public StreetAdapter(Context ctx, List<WphDzxx> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use the item_organization layout and OrganizationAdapter's holder, so recycled
        // views must carry that holder type in their tag or the cast below fails.
        OrganizationAdapter.ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when the list offers no recycled view.
            convertView = View.inflate(ctx, R.layout.item_organization, null);
            holder = new OrganizationAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrganizationAdapter.ViewHolder) convertView.getTag();
        }
        WphDzxx item = getItem(position);
        holder.tvOrgName.setText(item.getJdmc());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_org_name)
        TextView tvOrgName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
