/*
 * Lists the actions on the handbook's basic-info card using MCActionAdapter's rows unchanged; it
 * adds no behaviour of its own.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.MCAction;

import java.util.List;

/**
 * 手册基本信息卡片的行动列表，行与手册行动相同
 */
public class MCBasicInfoAdapter extends MCActionAdapter {

    public MCBasicInfoAdapter(Context ctx, List<MCAction> list) {
        super(ctx, list);
    }
}
