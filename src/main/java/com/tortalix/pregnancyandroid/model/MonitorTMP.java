/*
 * A MonitorRecord carrying one double reading, tmpValue, so fractional values keep their decimals.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorTMP extends MonitorRecord {
    private double tmpValue;

    public double getTmpValue() {
        return tmpValue;
    }

    public void setTmpValue(double tmpValue) {
        this.tmpValue = tmpValue;
    }
}
