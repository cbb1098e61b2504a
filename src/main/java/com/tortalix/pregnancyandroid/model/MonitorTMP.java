package com.tortalix.pregnancyandroid.model;

public class MonitorTMP {
    private String monitorDate;
    private int mode;
    private double tmpValue;
    private String unit;

    public String getMonitorDate() {
        return monitorDate;
    }

    public void setMonitorDate(String monitorDate) {
        this.monitorDate = monitorDate;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getTmpValue() {
        return tmpValue;
    }

    public void setTmpValue(double tmpValue) {
        this.tmpValue = tmpValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
