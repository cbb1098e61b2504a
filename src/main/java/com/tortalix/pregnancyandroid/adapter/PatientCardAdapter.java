/*
 * Shows one PatientCard per list row, copying seven of its values into the row's TextViews.
 * getView inflates brlist_item only when no recycled row is offered. Otherwise it reuses the
 * ViewHolder saved in the row's tag, so each bind overwrites all seven fields.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.PatientCard;

import java.util.List;

/**
 * 适配listview的Adapter的基本写法
 */
public class PatientCardAdapter extends BaseAdapter<PatientCard> {


    /**
     * The context and list go to BaseAdapter, and getView reads them back through ctx and getItem.
     */
    public PatientCardAdapter(Context ctx, List<PatientCard> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's own layout params from the XML are
            // not applied.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.brlist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PatientCard patientCard = getItem(position);
        // Every field is set on each bind, so no value from a recycled row's previous card
        // remains; each getter's value is passed to setText as returned.
        holder.brlist_item_hzxm.setText(patientCard.getHzxm());
        holder.brlist_item_cardno.setText(patientCard.getCardno());
        holder.brlist_item_cardnotype.setText(patientCard.getCardtypeDis());
        holder.brlist_item_blh.setText(patientCard.getBlh());
        holder.brlist_item_sfzh.setText(patientCard.getSfzh());
        holder.brlist_item_lxdh.setText(patientCard.getLxdh());
        holder.brlist_item_ghrq.setText(patientCard.getGhrq());

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.brlist_item_hzxm)
        TextView brlist_item_hzxm;
        @InjectView(R.id.brlist_item_cardnotype)
        TextView brlist_item_cardnotype;
        @InjectView(R.id.brlist_item_cardno)
        TextView brlist_item_cardno;
        @InjectView(R.id.brlist_item_blh)
        TextView brlist_item_blh;
        @InjectView(R.id.brlist_item_sfzh)
        TextView brlist_item_sfzh;
        @InjectView(R.id.brlist_item_lxdh)
        TextView brlist_item_lxdh;
        @InjectView(R.id.brlist_item_ghrq)
        TextView brlist_item_ghrq;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
