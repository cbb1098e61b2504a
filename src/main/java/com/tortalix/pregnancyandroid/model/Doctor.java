/*
 * Serializable doctor profile: identity and photo, hospital, department and title names, mobile,
 * summary, last location, comment count and a face-service price. Every field is boxed or a
 * String, so unset values are null, and setters keep values as given.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

public class Doctor implements Serializable {
    private Integer id;
    private String doctorName;
    private String headPhoto;
    /**
     * hospitalName and shortName are independent strings; nothing here derives one from the other.
     */
    private String hospitalName;
    private String shortName;
    private String departmentName;
    private String titleName;
    private String mobile;
    private String summary;
    /**
     * Location kept as a JSON string; this class never parses it, so callers decode it and must
     * cope with null or malformed text.
     */
    private String lastLocationJson;
    /**
     * Stored as given; it is not counted from any list of Comment objects here.
     */
    private Integer commentCount;
    /**
     * Integer, so it holds whole units only and is null when no price is set; no currency is
     * recorded with it.
     */
    private Integer faceServicePrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLastLocationJson() {
        return lastLocationJson;
    }

    public void setLastLocationJson(String lastLocationJson) {
        this.lastLocationJson = lastLocationJson;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getFaceServicePrice() {
        return faceServicePrice;
    }

    public void setFaceServicePrice(Integer faceServicePrice) {
        this.faceServicePrice = faceServicePrice;
    }
}
