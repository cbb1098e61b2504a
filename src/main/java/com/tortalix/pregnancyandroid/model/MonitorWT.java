package com.tortalix.pregnancyandroid.model;

public class MonitorWT {
    private String monitorDate;
    private int mode;
    private double wtValue;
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

    public double getWtValue() {
        return wtValue;
    }

    public void setWtValue(double wtValue) {
        this.wtValue = wtValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
