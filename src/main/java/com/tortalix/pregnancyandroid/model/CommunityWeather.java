/*
 * Weather snapshot of a summary and the current temperature, both strings, so the temperature
 * carries no numeric type or unit here.
 */
package com.tortalix.pregnancyandroid.model;

public class CommunityWeather {
    private String summary;
    private String currentTemp;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }
}
