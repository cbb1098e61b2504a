/*
 * Holds a record's boxed ids, a name and an id card number, all null until set, and can be
 * serialized or cloned.
 */
package com.tortalix.pregnancyandroid.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized version is computed from the class shape;
 * adding or renaming a field makes older serialized copies unreadable.
 */
public class HighRisk implements Serializable, Cloneable {
    private Integer id;
    private Integer gravidaID;
    private Long hospitalID;
    private String name;
    private String idCardNo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGravidaID() {
        return gravidaID;
    }

    public void setGravidaID(Integer gravidaID) {
        this.gravidaID = gravidaID;
    }

    public Long getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(Long hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    @Override
    public HighRisk clone() throws CloneNotSupportedException {
        // Object.clone copies each field; every field is an immutable String, Integer or Long, so
        // changing the copy through its setters leaves the original alone.
        return (HighRisk) super.clone();
    }
}
