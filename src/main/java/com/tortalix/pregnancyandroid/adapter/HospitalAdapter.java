/*
 * Lists Hospital items, with each row labelled with the hospitalName field through
 * TextRowAdapter's text hook.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.Hospital;

import java.util.List;

/**
 * 医院列表
 */
public class HospitalAdapter extends TextRowAdapter<Hospital> {

    public HospitalAdapter(Context ctx, List<Hospital> list) {
        super(ctx, list);
    }

    @Override
    protected String text(Hospital item) {
        return item.hospitalName;
    }
}
