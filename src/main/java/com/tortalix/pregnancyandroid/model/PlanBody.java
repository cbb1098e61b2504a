/*
 * Serializable plan entry holding its own id, planHeadID and childrenID references, three dates
 * kept as raw Strings and a raw JSON String, originJson; accessors only store and return values.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and breaks reading previously serialized instances.
 */
public class PlanBody implements Serializable {
    private Integer id;
    /**
     * Boxed Integers stay null until set; unboxing an unset one into an int throws
     * NullPointerException.
     */
    private Integer planHeadID;
    private Integer childrenID;
    private String planDate;
    private String excuteDate;
    private String invalidDate;
    private String originJson;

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

    public Integer getChildrenID() {
        return childrenID;
    }

    public void setChildrenID(Integer childrenID) {
        this.childrenID = childrenID;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getExcuteDate() {
        return excuteDate;
    }

    public void setExcuteDate(String excuteDate) {
        this.excuteDate = excuteDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getOriginJson() {
        return originJson;
    }

    public void setOriginJson(String originJson) {
        this.originJson = originJson;
    }
}
