/*
 * Lists the pregnancy self-records using MCActionAdapter's rows unchanged; it adds no behaviour of
 * its own.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.MCAction;

import java.util.List;

/**
 * 孕期自我记录列表，行与手册行动相同
 */
public class SelfRecordAdapter extends MCActionAdapter {

    public SelfRecordAdapter(Context ctx, List<MCAction> list) {
        super(ctx, list);
    }
}
