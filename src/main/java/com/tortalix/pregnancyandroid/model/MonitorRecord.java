/*
 * Base for the measurement models in this package; each subclass adds its own reading field to the
 * shared date, mode and unit.
 */
package com.tortalix.pregnancyandroid.model;

/**
 * One health measurement: when, how it was taken (mode) and its unit.
 */
public abstract class MonitorRecord {
    /**
     * Kept as a String; no date parsing or format check happens here.
     */
    private String monitorDate;
    private int mode;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
