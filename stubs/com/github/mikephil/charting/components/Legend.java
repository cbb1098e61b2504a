// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: the chart's legend (this replacement draws none; it only keeps the switch).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
