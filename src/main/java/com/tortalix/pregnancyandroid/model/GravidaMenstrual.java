/*
 * One period as begin and end date strings; nothing checks that either is set or that the end
 * comes after the begin.
 */
package com.tortalix.pregnancyandroid.model;

public class GravidaMenstrual {
    private String beginDate;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
