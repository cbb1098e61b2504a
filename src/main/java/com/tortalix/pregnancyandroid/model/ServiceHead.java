/*
 * Abstract Serializable base holding a service's id, Integer state, title, the doctor's name,
 * photo, hospital, department and titleName, plus the comment's date, level, tag and text;
 * subclasses inherit all of these and the accessors only store and return values.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * A face or inquiry service: its doctor and the patient's comment on it.
 */
public abstract class ServiceHead implements Serializable {
    /**
     * No serialVersionUID is declared, so the derived value depends on this class's fields;
     * changing them changes it for every subclass too.
     */
    private Integer id;
    /**
     * state and commentLevel are boxed Integers: null until set, and unboxing a null one into an
     * int throws NullPointerException.
     */
    private Integer state;
    private String title;
    private String doctorName;
    private String doctorHeadPhoto;
    private String hospitalName;
    private String departmentName;
    /**
     * titleName is a separate field from title; setting one leaves the other unchanged.
     */
    private String titleName;
    /**
     * Kept as a String; no date parsing or format check happens here.
     */
    private String commentDate;
    private Integer commentLevel;
    private String commentTag;
    private String commentText;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public void setDoctorHeadPhoto(String doctorHeadPhoto) {
        this.doctorHeadPhoto = doctorHeadPhoto;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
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

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public Integer getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(Integer commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }
}
