/*
 * Lists Area items, with each row labelled with the item's areaName field through TextRowAdapter's
 * text hook.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.Area;

import java.util.List;

/**
 * 城市列表
 */
public class CityAdapter extends TextRowAdapter<Area> {

    public CityAdapter(Context ctx, List<Area> list) {
        super(ctx, list);
    }

    @Override
    protected String text(Area item) {
        return item.areaName;
    }
}
