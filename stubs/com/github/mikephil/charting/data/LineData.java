// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: the x labels and the line data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    public final List<String> xVals = new ArrayList<>();
    public final List<LineDataSet> dataSets = new ArrayList<>();

    public void addXValue(String x) {
        xVals.add(x);
    }

    public int getXValCount() {
        return xVals.size();
    }

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
    }

    public void addEntry(Entry e, int dataSetIndex) {
        dataSets.get(dataSetIndex).addEntry(e);
    }
}
