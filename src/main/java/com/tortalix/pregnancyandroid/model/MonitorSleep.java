/*
 * A MonitorRecord with two int readings, deep and shallow, stored separately with no total
 * computed; both read 0 until set.
 */
package com.tortalix.pregnancyandroid.model;

public class MonitorSleep extends MonitorRecord {
    private int deep;
    private int shallow;

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getShallow() {
        return shallow;
    }

    public void setShallow(int shallow) {
        this.shallow = shallow;
    }
}
