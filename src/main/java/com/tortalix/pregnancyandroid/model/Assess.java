/*
 * Mutable bean holding a service ID, an integer level and flag, and tags and text strings; setters
 * store values as given with no checks.
 */
package com.tortalix.pregnancyandroid.model;

public class Assess {
    private int serviceID;
    /**
     * Level and flag are primitive ints that default to 0, so an unset value cannot be told apart
     * from an explicit zero.
     */
    private int level;
    private int flag;
    private String tags;
    private String text;

    public int getServiceID() {
        return serviceID;
    }

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
