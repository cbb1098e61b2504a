/*
 * A MonitorRecord carrying one double reading, wtValue, which reads 0.0 until set.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorWT extends MonitorRecord {
    private double wtValue;

    public double getWtValue() {
        return wtValue;
    }

    public void setWtValue(double wtValue) {
        this.wtValue = wtValue;
    }
}
