/*
 * Feeds HighRiskNotification fields into MessageRowAdapter's date, title and content hooks.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.HighRiskNotification;

import java.util.List;

/**
 * 高危信息列表
 */
public class HighRiskNotificationAdapter extends MessageRowAdapter<HighRiskNotification> {

    public HighRiskNotificationAdapter(Context ctx, List<HighRiskNotification> list) {
        super(ctx, list);
    }

    @Override
    protected String date(HighRiskNotification item) {
        return item.getReceiveDate();
    }

    @Override
    protected String title(HighRiskNotification item) {
        return item.getTitle();
    }

    @Override
    protected String content(HighRiskNotification item) {
        return item.getSummary();
    }

    @Override
    protected void read(HighRiskNotification item) {
        item.setRead(true);
        item.save();
    }
}
