/*
 * Carries one reading. The value, unit and measure date are unparsed strings beside two int fields
 * that read 0 until set, so callers convert the text themselves.
 */
package com.tortalix.pregnancyandroid.model;

public class HealthData {
    private int type;
    private int state;
    /**
     * Kept as text, so a numeric reading must be parsed by the caller and is null if never set.
     */
    private String value;
    private String unit;
    private String measuredate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMeasuredate() {
        return measuredate;
    }

    public void setMeasuredate(String measuredate) {
        this.measuredate = measuredate;
    }
}
