/*
 * Lists CommunityBlock items, with each row labelled with its block name through TextRowAdapter's
 * text hook.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.CommunityBlock;

import java.util.List;

/**
 * 圈子板块列表
 */
public class BlockAdapter extends TextRowAdapter<CommunityBlock> {

    public BlockAdapter(Context ctx, List<CommunityBlock> list) {
        super(ctx, list);
    }

    @Override
    protected String text(CommunityBlock item) {
        return item.getBlockName();
    }
}
