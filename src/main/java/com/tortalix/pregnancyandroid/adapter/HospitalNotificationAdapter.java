/*
 * Feeds HospitalNotification fields into MessageRowAdapter's date, title and content hooks.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.HospitalNotification;

import java.util.List;

/**
 * 医院消息列表
 */
public class HospitalNotificationAdapter extends MessageRowAdapter<HospitalNotification> {

    public HospitalNotificationAdapter(Context ctx, List<HospitalNotification> list) {
        super(ctx, list);
    }

    @Override
    protected String date(HospitalNotification item) {
        return item.getReceiveDate();
    }

    @Override
    protected String title(HospitalNotification item) {
        return item.getTitle();
    }

    @Override
    protected String content(HospitalNotification item) {
        return item.getSummary();
    }

    @Override
    protected void read(HospitalNotification item) {
        item.setRead(true);
        item.save();
    }
}
