/*
 * Serializable plan header with an id, a separate planHeadID, a name, an Integer planType, a
 * summary, a logo URL string and a joinDate string; all fields are nullable and accessors do no
 * checks.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever the field set changes.
 */
public class PlanHead implements Serializable {
    private Integer id;
    private Integer planHeadID;
    private String planName;
    /**
     * Boxed, so null means unset; compare with equals rather than == once values leave the small
     * Integer cache range.
     */
    private Integer planType;
    private String summary;
    private String logoUrl;
    private String joinDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPlanHeadID() {
        return planHeadID;
    }

    public void setPlanHeadID(Integer planHeadID) {
        this.planHeadID = planHeadID;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public Integer getPlanType() {
        return planType;
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }
}
