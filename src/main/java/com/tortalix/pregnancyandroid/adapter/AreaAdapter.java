/*
 * Lists BusInfoArea items, with each row labelled with the item's area name through the text hook
 * that TextRowAdapter calls.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.BusInfoArea;

import java.util.List;

/**
 * 地区列表
 */
public class AreaAdapter extends TextRowAdapter<BusInfoArea> {

    public AreaAdapter(Context ctx, List<BusInfoArea> list) {
        super(ctx, list);
    }

    @Override
    protected String text(BusInfoArea item) {
        return item.getAreaName();
    }
}
