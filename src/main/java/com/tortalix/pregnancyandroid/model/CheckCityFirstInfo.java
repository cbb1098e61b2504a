/*
 * Upper level of a two-level area list: an ID and area name that own a list of CheckCitySecondInfo
 * entries; unlike those entries, this class is not Serializable.
 */
package com.tortalix.pregnancyandroid.model;

import java.util.List;

public class CheckCityFirstInfo {
    private String id;
    private String areaName;
    private List<CheckCitySecondInfo> secondList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<CheckCitySecondInfo> getSecondList() {
        return secondList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setSecondList(List<CheckCitySecondInfo> secondList) {
        this.secondList = secondList;
    }
}
