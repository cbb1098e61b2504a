/*
 * Shows vaccine plan groups inside a handbook card. Every position reports disabled, so the list
 * ignores taps on a group, while each row's own listener still opens the vaccine details.
 */
package com.tortalix.pregnancyandroid.adapter;

import android.content.Context;

import com.tortalix.pregnancyandroid.model.VaccineGroup;

import java.util.List;

/**
 * 手册卡片中的疫苗计划分组：同疫苗计划分组，点击由组内各行处理，组本身不可选
 */
public class UnselectableVaccineGroupAdapter extends VaccineGroupAdapter {

    public UnselectableVaccineGroupAdapter(Context ctx, List<VaccineGroup> list, int childrenID) {
        super(ctx, list, childrenID);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
