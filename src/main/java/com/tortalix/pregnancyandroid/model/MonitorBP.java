/*
 * Adds a creation date as text and three int readings, hpValue, lpValue and pulse, to
 * MonitorRecord. As primitives they default to 0 and accept any int, with no range check.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorBP extends MonitorRecord {
    private String createDate;
    private int hpValue;
    private int lpValue;
    private int pulse;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getHpValue() {
        return hpValue;
    }

    public void setHpValue(int hpValue) {
        this.hpValue = hpValue;
    }

    public int getLpValue() {
        return lpValue;
    }

    public void setLpValue(int lpValue) {
        this.lpValue = lpValue;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }
}
