/*
 * A MonitorRecord adding one int duration, which reads 0 until set; no unit conversion happens
 * here.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorStand extends MonitorRecord {
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
