// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: what both axes draw (grid, axis line, labels, limit lines).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public boolean limitLinesBehindData;
    public float gridLineWidth = 1f;
    public float axisLineWidth = 1f;
    public int gridColor = Color.GRAY;
    public int axisLineColor = Color.GRAY;
    public final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawGridLines(boolean b) {
        drawGridLines = b;
    }

    public void setDrawAxisLine(boolean b) {
        drawAxisLine = b;
    }

    public void setDrawLabels(boolean b) {
        drawLabels = b;
    }

    /**
     * Both width setters keep the value as given, while MPAndroidChart converts it from dp to
     * pixels.
     */
    public void setGridLineWidth(float w) {
        gridLineWidth = w;
    }

    public void setAxisLineWidth(float w) {
        axisLineWidth = w;
    }

    public void setGridColor(int c) {
        gridColor = c;
    }

    public void setAxisLineColor(int c) {
        axisLineColor = c;
    }

    public void addLimitLine(LimitLine l) {
        limitLines.add(l);
    }

    public void setDrawLimitLinesBehindData(boolean b) {
        limitLinesBehindData = b;
    }
}
