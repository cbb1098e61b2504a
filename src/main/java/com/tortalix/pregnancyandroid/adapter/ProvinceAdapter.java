/*
 * Province list on the shared text rows, with one highlighted row. The caller gives its position
 * through setSelectItem, and getView paints that row white and all others grey.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tortalix.pregnancyandroid.R;
import com.tortalix.pregnancyandroid.model.Area;

import java.util.List;

/**
 * 省份列表，选中的一行以白底突出，其余灰底
 */
public class ProvinceAdapter extends TextRowAdapter<Area> {

    /**
     * -1 matches no position, so every row stays grey until a row is selected.
     */
    private int selectItem = -1;

    public ProvinceAdapter(Context ctx, List<Area> list) {
        super(ctx, list);
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected String text(Area item) {
        return item.areaName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The colour is set on every call because a recycled row would otherwise keep its previous
        // colour.
        view.setBackgroundColor(ctx.getResources().getColor(position == selectItem ? R.color.white : R.color.bg_gray));
        return view;
    }
}
