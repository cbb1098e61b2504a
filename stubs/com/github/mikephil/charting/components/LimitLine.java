// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: a straight line drawn across the chart at one axis value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {
    public final float limit;
    public int lineColor = Color.RED;
    public float lineWidth = 1f;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
