/*
 * A MonitorRecord carrying one int count, step, which reads 0 until set.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorWalk extends MonitorRecord {
    private int step;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
