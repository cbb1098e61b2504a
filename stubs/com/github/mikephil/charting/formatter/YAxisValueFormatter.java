// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: turns a y value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
