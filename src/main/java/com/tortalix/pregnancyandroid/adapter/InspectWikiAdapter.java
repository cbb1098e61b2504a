/*
 * Lists InspectItem.InspectWiki entries, with each row labelled with its title through
 * TextRowAdapter's text hook.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.InspectItem;

import java.util.List;

/**
 * 产检项目相关知识列表
 */
public class InspectWikiAdapter extends TextRowAdapter<InspectItem.InspectWiki> {

    public InspectWikiAdapter(Context ctx, List<InspectItem.InspectWiki> list) {
        super(ctx, list);
    }

    @Override
    protected String text(InspectItem.InspectWiki item) {
        return item.getTitle();
    }
}
