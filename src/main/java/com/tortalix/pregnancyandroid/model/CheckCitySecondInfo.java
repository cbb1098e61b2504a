/*
 * Serializable lower-level area entry with a dzbm code and an area name, used as the element type
 * of CheckCityFirstInfo's list.
 */
package com.tortalix.pregnancyandroid.model;

public class CheckCitySecondInfo implements java.io.Serializable {
    private String dzbm;
    private String areaName;

    public String getDzbm() {
        return dzbm;
    }

    public void setDzbm(String dzbm) {
        this.dzbm = dzbm;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
