/*
 * Mutable area record with a plain getter and setter for each field, plus value-based equals and
 * hashCode that both cover all eleven fields, so instances work as keys in hash-based collections.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class BusInfoArea implements Serializable {
    private int id;
    private String areaCode;
    private String areaName;
    private String locationName;
    /**
     * parentId is a boxed Integer and may be null, unlike the int fields, which default to 0, so
     * equals and hashCode handle its null case explicitly.
     */
    private Integer parentId;
    private String innerCode;
    private int level;
    private int childCount;
    private String charIndex;
    private String lastModify;
    private int activity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(String charIndex) {
        this.charIndex = charIndex;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals a
        // BusInfoArea, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        BusInfoArea that = (BusInfoArea) o;

        if (id != that.id) return false;
        if (level != that.level) return false;
        if (childCount != that.childCount) return false;
        if (activity != that.activity) return false;
        // If this side is null the other side must also be null; otherwise String.equals decides,
        // so two nulls count as equal.
        if (areaCode != null ? !areaCode.equals(that.areaCode) : that.areaCode != null) return false;
        if (areaName != null ? !areaName.equals(that.areaName) : that.areaName != null)
            return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null)
            return false;
        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null)
            return false;
        if (innerCode != null ? !innerCode.equals(that.innerCode) : that.innerCode != null)
            return false;
        if (charIndex != null ? !charIndex.equals(that.charIndex) : that.charIndex != null)
            return false;
        // The last comparison's result is returned directly instead of through one more if.
        return lastModify != null ? lastModify.equals(that.lastModify) : that.lastModify == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 accumulation: for example id 5 with a null areaCode gives
        // 31 * 5 + 0 = 155 after the next line, and int overflow simply wraps around.
        int result = id;
        result = 31 * result + (areaCode != null ? areaCode.hashCode() : 0);
        result = 31 * result + (areaName != null ? areaName.hashCode() : 0);
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (innerCode != null ? innerCode.hashCode() : 0);
        result = 31 * result + level;
        result = 31 * result + childCount;
        result = 31 * result + (charIndex != null ? charIndex.hashCode() : 0);
        result = 31 * result + (lastModify != null ? lastModify.hashCode() : 0);
        result = 31 * result + activity;
        return result;
    }
}
