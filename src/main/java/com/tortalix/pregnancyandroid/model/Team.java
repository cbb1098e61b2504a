/*
 * Serializable team profile: names, logo and photos as Strings, a master doctor's name, a summary,
 * several Integer counts and two Integer prices. Accessors only store and return values, so
 * nothing keeps the counts consistent with each other.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever fields are added, removed
 * or retyped.
 */
public class Team implements Serializable {
    private Integer id;
    private String teamName;
    private String shortName;
    private String teamLogo;
    /**
     * teamPhotos is one String, not a list; any splitting into separate photos happens outside
     * this class.
     */
    private String teamPhotos;
    private String masterDoctorName;
    /**
     * Every count from here on is a boxed Integer that stays null until set; unboxing an unset one
     * into an int throws NullPointerException.
     */
    private Integer memberCount;
    private String summary;
    private Integer commentCount;
    private Integer inquiryCount;
    /**
     * Stored independently of inquiryCount; nothing here checks that the 30-day figure does not
     * exceed the total.
     */
    private Integer last30DayInquiryCount;
    /**
     * Both prices are plain Integers with no unit, currency or rounding applied here;
     * textServiceRefPrice is stored alongside and never compared with textServicePrice.
     */
    private Integer textServicePrice;
    private Integer textServiceRefPrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamPhotos() {
        return teamPhotos;
    }

    public void setTeamPhotos(String teamPhotos) {
        this.teamPhotos = teamPhotos;
    }

    public String getMasterDoctorName() {
        return masterDoctorName;
    }

    public void setMasterDoctorName(String masterDoctorName) {
        this.masterDoctorName = masterDoctorName;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getInquiryCount() {
        return inquiryCount;
    }

    public void setInquiryCount(Integer inquiryCount) {
        this.inquiryCount = inquiryCount;
    }

    public Integer getLast30DayInquiryCount() {
        return last30DayInquiryCount;
    }

    public void setLast30DayInquiryCount(Integer last30DayInquiryCount) {
        this.last30DayInquiryCount = last30DayInquiryCount;
    }

    public Integer getTextServicePrice() {
        return textServicePrice;
    }

    public void setTextServicePrice(Integer textServicePrice) {
        this.textServicePrice = textServicePrice;
    }

    public Integer getTextServiceRefPrice() {
        return textServiceRefPrice;
    }

    public void setTextServiceRefPrice(Integer textServiceRefPrice) {
        this.textServiceRefPrice = textServiceRefPrice;
    }
}
