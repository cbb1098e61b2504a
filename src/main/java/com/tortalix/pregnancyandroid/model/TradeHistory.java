/*
 * Mutable record of one entry: occurDate as a String, occurValue as a boxed Integer that stays
 * null until set, and a summary; no arithmetic or date parsing happens here.
 */
package com.tortalix.pregnancyandroid.model;

public class TradeHistory {
    private String occurDate;
    private Integer occurValue;
    private String summary;

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public Integer getOccurValue() {
        return occurValue;
    }

    public void setOccurValue(Integer occurValue) {
        this.occurValue = occurValue;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
