/*
 * Feeds InspectNotification fields into MessageRowAdapter's date, title and content hooks.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.InspectNotification;

import java.util.List;

/**
 * 产检提醒列表
 */
public class InspectNotificationAdapter extends MessageRowAdapter<InspectNotification> {

    public InspectNotificationAdapter(Context ctx, List<InspectNotification> list) {
        super(ctx, list);
    }

    @Override
    protected String date(InspectNotification item) {
        return item.getReceiveDate();
    }

    @Override
    protected String title(InspectNotification item) {
        return item.getTitle();
    }

    @Override
    protected String content(InspectNotification item) {
        return item.getSummary();
    }

    @Override
    protected void read(InspectNotification item) {
        item.setRead(true);
        item.save();
    }
}
