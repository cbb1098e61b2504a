/*
 * A MonitorRecord that adds one int reading, ketValue, which reads 0 until set.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorKET extends MonitorRecord {
    private int ketValue;

    public int getKetValue() {
        return ketValue;
    }

    public void setKetValue(int ketValue) {
        this.ketValue = ketValue;
    }
}
