package com.tortalix.pregnancyandroid.model;

public class MonitorKET {
    private String monitorDate;
    private int mode;
    private int ketValue;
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

    public int getKetValue() {
        return ketValue;
    }

    public void setKetValue(int ketValue) {
        this.ketValue = ketValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
