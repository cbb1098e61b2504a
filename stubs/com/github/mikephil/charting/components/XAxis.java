// Replacement for MPAndroidChart (com.github.mikephil.charting) written for this project: the x axis; grid lines and labels every (labelsToSkip + 1) x indexes.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition position = XAxisPosition.TOP;
    /** Minimum room between labels, in characters. */
    public int spaceBetweenLabels = 4;
    /** Below zero: worked out from the label width and spaceBetweenLabels. */
    public int labelsToSkip = -1;

    public void setPosition(XAxisPosition p) {
        position = p;
    }

    public void setSpaceBetweenLabels(int chars) {
        spaceBetweenLabels = chars;
    }

    public void setLabelsToSkip(int count) {
        labelsToSkip = count;
    }
}
