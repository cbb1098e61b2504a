/*
 * Organization list: each row shows the item's getSqmc text through TextRowAdapter's shared row.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.WphDzxx;

import java.util.List;

/**
 * 机构列表
 */
public class OrganizationAdapter extends TextRowAdapter<WphDzxx> {

    public OrganizationAdapter(Context ctx, List<WphDzxx> list) {
        super(ctx, list);
    }

    @Override
    protected String text(WphDzxx item) {
        return item.getSqmc();
    }

    /**
     * TextRowAdapter uses this holder for every single-line list. It caches item_organization's
     * name TextView on the row's tag.
     */
    static class ViewHolder {
        TextView tvOrgName;

        ViewHolder(View view) {
            tvOrgName = (TextView) view.findViewById(R.id.tv_org_name);
        }
    }
}
