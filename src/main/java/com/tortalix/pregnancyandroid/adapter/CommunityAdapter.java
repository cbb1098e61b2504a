/*
 * Lists WphDzxx entries by showing getSqmc() in each row of the item_organization layout. getView
 * recycles rows through an OrganizationAdapter.ViewHolder stored in the view's tag.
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

public class CommunityAdapter extends BaseAdapter<WphDzxx> {

    public CommunityAdapter(Context ctx, List<WphDzxx> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_organization, null);
            // The holder created here and the cast below both use OrganizationAdapter.ViewHolder;
            // changing one without the other breaks the cast on recycled rows.
            viewHolder = new OrganizationAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrganizationAdapter.ViewHolder) convertView.getTag();
        }
        WphDzxx org = getItem(position);
       // Sets the name on every call, so a recycled row never keeps the previous entry's text.
       viewHolder.tvOrgName.setText(org.getSqmc());

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.tv_org_name)
        TextView tvOrgName;//机构名称

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
