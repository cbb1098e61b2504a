// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: a y axis with an optional fixed range and evenly spaced labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public boolean startAtZero = true;
    public Float axisMin;
    public Float axisMax;
    public int labelCount = 6;
    public YAxisValueFormatter formatter;

    public void setStartAtZero(boolean b) {
        startAtZero = b;
    }

    public void setAxisMinValue(float v) {
        axisMin = v;
    }

    public void setAxisMaxValue(float v) {
        axisMax = v;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        formatter = f;
    }

    public String format(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : String.valueOf(Math.round(value));
    }
}
