/*
 * Adds an int food code and a double reading to the MonitorRecord fields; both are primitives and
 * read 0 until set.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorBG extends MonitorRecord {
    private int food;
    private double bgValue;

    public int getFood() {
        return food;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public double getBgValue() {
        return bgValue;
    }

    public void setBgValue(double bgValue) {
        this.bgValue = bgValue;
    }
}
