// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: one line's entries and style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public final List<Entry> entries;
    public final String label;
    public float lineWidth = 1f;
    public float circleSize = 4f;
    public boolean drawCircleHole = true;
    public boolean drawCubic;
    public float cubicIntensity = 0.2f;
    public int color = Color.CYAN;
    public int circleColor = Color.CYAN;
    public int highLightColor = Color.YELLOW;
    public float valueTextSize = 9f;

    public LineDataSet(List<Entry> yVals, String label) {
        entries = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public void addEntry(Entry e) {
        entries.add(e);
    }

    /**
     * Kept as given; MPAndroidChart clamps the line width to 0.2–10 and converts it from dp to
     * pixels, as it does for circle size and value text size.
     */
    public void setLineWidth(float w) {
        lineWidth = w;
    }

    public void setCircleSize(float s) {
        circleSize = s;
    }

    public void setDrawCircleHole(boolean b) {
        drawCircleHole = b;
    }

    public void setDrawCubic(boolean b) {
        drawCubic = b;
    }

    public void setCubicIntensity(float f) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, f));
    }

    public void setColor(int c) {
        color = c;
    }

    public void setCircleColor(int c) {
        circleColor = c;
    }

    public void setHighLightColor(int c) {
        highLightColor = c;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
