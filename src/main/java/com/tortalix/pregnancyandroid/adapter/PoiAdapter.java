/*
 * Nearby places list: each row shows the place's name, with its address on a second line when the
 * address is not null.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * 附近位置列表：名称和地址
 */
public class PoiAdapter extends TextRowAdapter<PoiInfo> {

    public PoiAdapter(Context ctx, List<PoiInfo> list) {
        super(ctx, list);
    }

    @Override
    protected String text(PoiInfo item) {
        return item.address == null ? item.name : item.name + "\n" + item.address;
    }
}
