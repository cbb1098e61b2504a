/*
 * Shows follow-up visit messages in the shared message rows, taking the date from the receive date
 * and the title and text from the message's own title and summary.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.VisitNotification;

import java.util.List;

/**
 * 随访消息列表
 */
public class VisitNotificationAdapter extends MessageRowAdapter<VisitNotification> {

    public VisitNotificationAdapter(Context ctx, List<VisitNotification> list) {
        super(ctx, list);
    }

    @Override
    protected String date(VisitNotification item) {
        return item.getReceiveDate();
    }

    @Override
    protected String title(VisitNotification item) {
        return item.getTitle();
    }

    @Override
    protected String content(VisitNotification item) {
        return item.getSummary();
    }

    @Override
    protected void read(VisitNotification item) {
        // The flag is saved at once, so a message counts as read from the moment its row is drawn.
        item.setRead(true);
        item.save();
    }
}
