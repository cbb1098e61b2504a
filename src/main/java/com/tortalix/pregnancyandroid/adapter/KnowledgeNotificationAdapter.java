/*
 * Feeds KnowledgeNotification fields into MessageRowAdapter's date, title and content hooks.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.KnowledgeNotification;

import java.util.List;

/**
 * 孕育知识列表
 */
public class KnowledgeNotificationAdapter extends MessageRowAdapter<KnowledgeNotification> {

    public KnowledgeNotificationAdapter(Context ctx, List<KnowledgeNotification> list) {
        super(ctx, list);
    }

    @Override
    protected String date(KnowledgeNotification item) {
        return item.getReceiveDate();
    }

    @Override
    protected String title(KnowledgeNotification item) {
        return item.getTitle();
    }

    @Override
    protected String content(KnowledgeNotification item) {
        return item.getSummary();
    }

    @Override
    protected void read(KnowledgeNotification item) {
        item.setRead(true);
        item.save();
    }
}
