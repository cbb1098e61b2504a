/*
 * Shows fetal heart monitoring notifications in the shared message rows. The date is the receive
 * date, the title is always the same fixed monitoring label, and the text is the summary.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.MonitorFHNotification;

import java.util.List;

/**
 * 胎心监护列表
 */
public class MonitorFHNotificationAdapter extends MessageRowAdapter<MonitorFHNotification> {

    public MonitorFHNotificationAdapter(Context ctx, List<MonitorFHNotification> list) {
        super(ctx, list);
    }

    @Override
    protected String date(MonitorFHNotification item) {
        return item.getReceiveDate();
    }

    @Override
    protected String title(MonitorFHNotification item) {
        return "胎心监护";
    }

    @Override
    protected String content(MonitorFHNotification item) {
        return item.getSummary();
    }

    @Override
    protected void read(MonitorFHNotification item) {
        // Saving right away keeps the item marked read after the list is closed.
        item.setRead(true);
        item.save();
    }
}
