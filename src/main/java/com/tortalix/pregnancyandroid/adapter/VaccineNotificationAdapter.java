/*
 * Shows vaccine reminder notifications in the shared message rows, taking the date from the
 * receive date and the title and text from the notification's own title and summary.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.VaccineNotification;

import java.util.List;

/**
 * 疫苗提醒列表
 */
public class VaccineNotificationAdapter extends MessageRowAdapter<VaccineNotification> {

    public VaccineNotificationAdapter(Context ctx, List<VaccineNotification> list) {
        super(ctx, list);
    }

    @Override
    protected String date(VaccineNotification item) {
        return item.getReceiveDate();
    }

    @Override
    protected String title(VaccineNotification item) {
        return item.getTitle();
    }

    @Override
    protected String content(VaccineNotification item) {
        return item.getSummary();
    }

    @Override
    protected void read(VaccineNotification item) {
        // Saving right away keeps the reminder marked read after the list is closed.
        item.setRead(true);
        item.save();
    }
}
