/*
 * Holds a start and end date as text, a total count, a health card id and a duration in seconds.
 * Nothing here ties the duration to the two dates.
 */
package com.tortalix.pregnancyandroid.model;

public class MCMovement {
    private String startDate;
    private Integer totalCount;
    private Integer healthCardID;
    private String endDate;
    private Long durationSecond;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getHealthCardID() {
        return healthCardID;
    }

    public void setHealthCardID(Integer healthCardID) {
        this.healthCardID = healthCardID;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Long getDurationSecond() {
        return durationSecond;
    }

    /**
     * Takes a primitive long that autoboxes into the Long field, so this setter can never clear
     * it. Before the first call, getDurationSecond returns null, and unboxing that throws
     * NullPointerException.
     */
    public void setDurationSecond(long durationSecond) {
        this.durationSecond = durationSecond;
    }
}
